/*
 * Calls a remote invoice and payment-order API over REST, and authenticates each call with a newly
 * fetched OAuth2 bearer token. The constructor reads URLs and credentials from the context and
 * hands this instance to a RestConnector as its security manager. getInvoices and postPayments
 * send their request bodies through that connector. addHeaders calls getAccessToken, which uses a
 * separate one-off connector to post a client_credentials grant, with basic auth, to the login
 * URL.
 */
package ar.com.brarono.hlcmapi.core;

import ar.com.brarono.commons.rest.core.RestConnector;
import ar.com.brarono.commons.rest.core.RestConnectorEnvironment;
import ar.com.brarono.commons.rest.core.RestConnectorException;
import ar.com.brarono.commons.rest.core.RestSecurityManager;
import ar.com.brarono.commons.rest.model.TokenOAuth2;
import ar.com.brarono.commons.rest.util.RestConnectorUtil;
import ar.com.brarono.hlcmapi.io.InvoicesRequest;
import ar.com.brarono.hlcmapi.io.InvoicesResponse;
import ar.com.brarono.hlcmapi.io.PaymentOrderRequest;
import ar.com.brarono.hlcmapi.io.PaymentOrderResponse;

import javax.ws.rs.client.Invocation.Builder;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HlcmApiConnector implements RestSecurityManager {

	private final Logger log = LogManager.getLogger(HlcmApiConnector.class);

	private final RestConnector restConnector;
	private final String username;
	private final String password;
	private final String loginUrl;

	private RequestMethod currentMethod;

	private enum RequestMethod {

		GET_INVOICES,
		POST_PAYMENT,

	}

	public HlcmApiConnector(HlcmApiConnectorContext context) {

		this.username = context.getUsername();
		this.password = context.getPassword();
		this.loginUrl = context.getLoginUrl();
		// Only a run of X characters of the same length is logged in place of the password; a null
		// password fails here with a NullPointerException before any connector is built.
		log.debug("Creando HlcmConnector para url [{}] con username [{}] y password [{}]", context.getBaseUrl(),
				this.username, "X".repeat(this.password.length()));

		var environment = new RestConnectorEnvironment(context.getBaseUrl());
		restConnector = new RestConnector(environment, this);
	}

	/**
	 * A new login connector is built on every call, so no token is cached and each bearer header
	 * costs one extra round trip to the login URL.
	 */
	private String getAccessToken() throws RestConnectorException {

		log.debug("[getAccessToken] Por recuperar token con username [{}] y password [{}]", this.username,
				this.password.replaceAll(".", "*"));
		var environment = new RestConnectorEnvironment(loginUrl);
		// The token endpoint is authenticated with basic auth instead of a bearer token
		var connector = new RestConnector(environment, new RestSecurityManager() {

			@Override
			public Builder addHeaders(Builder builder) throws RestConnectorException {

				if (builder != null) {
					builder.header(HttpHeaders.AUTHORIZATION,
							RestConnectorUtil.getBasicAuthHeader(username, password));
				}

				return builder;
			}

			@Override
			public boolean retryOnUnauthorized() {
				return false;
			}

			@Override
			public boolean getDisableHTTPSErrors() {
				return false;
			}

		});

		// Posts the form grant_type=client_credentials with an empty path, and keeps only the
		// access token string from the TokenOAuth2 response.
		var tokenOAuth2Response = connector.genericPost(new Form("grant_type", "client_credentials"),
				TokenOAuth2.class, "", MediaType.APPLICATION_JSON, MediaType.APPLICATION_FORM_URLENCODED);
		log.debug("[getAccessToken] Token recuperado");
		return tokenOAuth2Response.getAccessToken();

	}

	public InvoicesResponse getInvoices(String companyCode, String payerCode, String cuit) throws RestConnectorException {

		currentMethod = RequestMethod.GET_INVOICES;

		var path = "/v1/invoices";

		// The three codes go straight into the request body without being checked here.
		var invoicesRequest = new InvoicesRequest(companyCode, payerCode, cuit);

		log.debug("[getInvoices] Request POST getInvoices para el companyCode [{}], payerCode [{}] con path [{}]", companyCode,
				payerCode, path);
		return restConnector.genericPost(invoicesRequest, InvoicesResponse.class, path);
	}

	public PaymentOrderResponse postPayments(PaymentOrderRequest paymentOrderRequest) throws RestConnectorException {

		currentMethod = RequestMethod.POST_PAYMENT;

		var path = "/v1/payment/order";

		log.debug("[postPayments] Request POST payment para {} con path [{}]", paymentOrderRequest, path);
		return restConnector.genericPost(paymentOrderRequest, PaymentOrderResponse.class, path);
	}

	@Override
	public Builder addHeaders(Builder builder) throws RestConnectorException {

		// A null builder is returned unchanged, and no token is requested.
		if (builder != null) {
			// Any RestConnectorException from the token fetch propagates out of addHeaders.
			builder.header(HttpHeaders.AUTHORIZATION, "Bearer " + getAccessToken());
		}

		return builder;
	}

	@Override
	public boolean retryOnUnauthorized() {
		return false;
	}

	@Override
	public boolean getDisableHTTPSErrors() {
		return false;
	}

}
