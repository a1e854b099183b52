/*
 * Runs HlcmApiConnector end to end against the servers built by Example.connector, so each test
 * starts with the invoices in stubs/invoices.json.
 */
package ar.com.brarono.hlcmapi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import ar.com.brarono.commons.rest.core.RestConnectorException;
import ar.com.brarono.hlcmapi.Example;
import ar.com.brarono.hlcmapi.io.PaymentOrderRequest;
import java.util.List;
import org.junit.Test;

public class HlcmApiConnectorTest {

	@Test
	public void getInvoices() throws Exception {
		assertEquals(2, Example.connector("s3cret").getInvoices("01", "1001", "20123456786").invoices().size());
		var wrongPassword = Example.connector("wrong");
		// Without a token, the server answers 401, which reaches the caller as
		// RestConnectorException.
		assertThrows(RestConnectorException.class, () -> wrongPassword.getInvoices("01", "1001", "20123456786"));
	}

	@Test
	public void postPayments() throws Exception {
		var connector = Example.connector("s3cret");
		var order = new PaymentOrderRequest("01", "1001", "20123456786", List.of("0001-00000123"));
		assertNotNull(connector.postPayments(order).orderId());
		// Paying 0001-00000123 removes it, leaving 0001-00000124 as the only one of the two
		// invoices.
		assertEquals(List.of("0001-00000124"),
				connector.getInvoices("01", "1001", "20123456786").invoices().stream().map(i -> i.number()).toList());
		// Sending the same order again fails because no listed invoice is left to remove, so the
		// server answers 400.
		assertThrows(RestConnectorException.class, () -> connector.postPayments(order));
	}

}
