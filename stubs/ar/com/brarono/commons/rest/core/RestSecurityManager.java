// Stand-in of the commons REST library.
package ar.com.brarono.commons.rest.core;

import javax.ws.rs.client.Invocation.Builder;

public interface RestSecurityManager {

	Builder addHeaders(Builder builder) throws RestConnectorException;

	boolean retryOnUnauthorized();

	boolean getDisableHTTPSErrors();

}
