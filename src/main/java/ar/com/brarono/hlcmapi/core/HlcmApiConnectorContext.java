package ar.com.brarono.hlcmapi.core;

public interface HlcmApiConnectorContext {

	public abstract String getBaseUrl();

	public abstract String getLoginUrl();

	public abstract String getUsername();

	/**
	 * Must not return null; the connector calls length() on it.
	 */
	public abstract String getPassword();
	
	public String getImportDeudaWsTaskName();

}
