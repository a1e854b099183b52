/*
 * Starts a local HlcmApiServer with user hlcm and password s3cret, and returns an HlcmApiConnector
 * aimed at it; each call starts a new server. main prints the invoices for the company code, payer
 * code and CUIT passed as arguments, then orders payment of the first invoice.
 */
package ar.com.brarono.hlcmapi;

import ar.com.brarono.hlcmapi.core.HlcmApiConnector;
import ar.com.brarono.hlcmapi.core.HlcmApiConnectorContext;
import ar.com.brarono.hlcmapi.io.PaymentOrderRequest;
import hlcm.HlcmApiServer;
import java.io.File;
import java.util.List;

public class Example {

	public static HlcmApiConnector connector(String password) throws Exception {
		var server = HlcmApiServer.start("hlcm", "s3cret", new File("stubs/invoices.json"));
		// Port 0 lets the system choose a free port, so the real port is read from the bound
		// address.
		var baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		return new HlcmApiConnector(new HlcmApiConnectorContext() {

			@Override
			public String getBaseUrl() {
				return baseUrl;
			}

			@Override
			public String getLoginUrl() {
				return baseUrl + "/token";
			}

			@Override
			public String getUsername() {
				return "hlcm";
			}

			@Override
			public String getPassword() {
				// This is the caller's password, not the server's, so a wrong value makes login
				// fail.
				return password;
			}

			@Override
			public String getImportDeudaWsTaskName() {
				return "importDeuda";
			}

		});
	}

	public static void main(String[] args) throws Exception {
		var connector = connector("s3cret");
		var invoices = connector.getInvoices(args[0], args[1], args[2]).invoices();
		System.out.println(invoices);
		var order = new PaymentOrderRequest(args[0], args[1], args[2], List.of(invoices.get(0).number()));
		System.out.println(connector.postPayments(order));
		// Exits explicitly because the started server is never stopped.
		System.exit(0);
	}

}
