/*
 * Supplies the base and login URLs and the credentials that the connector reads once when it is
 * constructed.
 */
package ar.com.brarono.hlcmapi.core;

public interface HlcmApiConnectorContext {

	public String getBaseUrl();

	public String getLoginUrl();

	public String getUsername();

	public String getPassword();
	
	public String getImportDeudaWsTaskName();

}
