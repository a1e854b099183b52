// Stand-in of the commons REST library.
package ar.com.brarono.commons.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record TokenOAuth2(@JsonProperty("access_token") String accessToken) {

	public String getAccessToken() {
		return accessToken;
	}

}
