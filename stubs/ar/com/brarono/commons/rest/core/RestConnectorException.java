// Stand-in of the commons REST library.
package ar.com.brarono.commons.rest.core;

public class RestConnectorException extends Exception {

	public RestConnectorException(Throwable cause) {
		super(cause);
	}

}
