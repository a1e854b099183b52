// Stand-in of the commons REST library.
package ar.com.brarono.commons.rest.core;

public record RestConnectorEnvironment(String baseUrl) {
}
