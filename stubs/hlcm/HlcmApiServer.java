// Stand-in for the HLCM API server, on 127.0.0.1.
package hlcm;

import ar.com.brarono.commons.rest.util.RestConnectorUtil;
import ar.com.brarono.hlcmapi.io.InvoicesResponse;
import ar.com.brarono.hlcmapi.io.InvoicesResponse.Invoice;
import ar.com.brarono.hlcmapi.io.PaymentOrderRequest;
import ar.com.brarono.hlcmapi.io.PaymentOrderResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HlcmApiServer {

	public static HttpServer start(String username, String password, File invoices) throws IOException {
		var json = new ObjectMapper();
		var unpaid = json.readValue(invoices, new TypeReference<Map<String, List<Invoice>>>() {});
		var tokens = new HashSet<String>();
		var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			var auth = exchange.getRequestHeaders().getFirst("Authorization");
			var path = exchange.getRequestURI().getPath();
			var status = 401;
			Object body = Map.of();
			if (path.equals("/token") && RestConnectorUtil.getBasicAuthHeader(username, password).equals(auth)) {
				var token = UUID.randomUUID().toString();
				tokens.add("Bearer " + token);
				status = 200;
				body = Map.of("access_token", token);
			} else if (tokens.contains(auth) && path.matches("/v1/(invoices|payment/order)")) {
				// An InvoicesRequest reads as a PaymentOrderRequest with no invoices
				var request = json.readValue(exchange.getRequestBody(), PaymentOrderRequest.class);
				var payer = unpaid.getOrDefault(request.companyCode() + "/" + request.payerCode() + "/" + request.cuit(),
						new ArrayList<>());
				status = 200;
				if (path.equals("/v1/invoices")) {
					body = new InvoicesResponse(payer);
				} else if (payer.removeIf(invoice -> request.invoices().contains(invoice.number()))) {
					body = new PaymentOrderResponse(UUID.randomUUID().toString());
				} else {
					status = 400;
				}
			}
			var bytes = json.writeValueAsBytes(body);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return server;
	}

}
