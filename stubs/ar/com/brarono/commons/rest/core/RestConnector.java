// Stand-in of the commons REST library, on RESTEasy.
package ar.com.brarono.commons.rest.core;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;

public record RestConnector(RestConnectorEnvironment environment, RestSecurityManager securityManager) {

	public <T> T genericPost(Object entity, Class<T> responseType, String path) throws RestConnectorException {
		return genericPost(entity, responseType, path, MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON);
	}

	public <T> T genericPost(Object entity, Class<T> responseType, String path, String acceptMediaType,
			String contentMediaType) throws RestConnectorException {
		var client = ClientBuilder.newClient();
		try {
			var builder = client.target(environment.baseUrl() + path).request(acceptMediaType);
			return securityManager.addHeaders(builder).post(Entity.entity(entity, contentMediaType), responseType);
		} catch (WebApplicationException | ProcessingException e) {
			throw new RestConnectorException(e);
		} finally {
			client.close();
		}
	}

}
