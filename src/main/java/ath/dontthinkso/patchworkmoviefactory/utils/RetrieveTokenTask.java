/*
 * Requests an OAuth2 access token with the client credentials grant from the /oauth/v2/token path
 * of the given domain.
 */
package ath.dontthinkso.patchworkmoviefactory.utils;

import ca.zaltavan.oauth2library.OAuth2Client;
import ca.zaltavan.oauth2library.OAuthResponse;

public final class RetrieveTokenTask {

    /**
     * Returns the access token on success, and otherwise the server's error code or the exception
     * message, so the returned string alone does not show whether a token was obtained.
     */
    public static String getToken(String api_scheme_domain, String api_client_id, String api_client_secret) {
        String result;
        // The domain is joined directly to the path, so a trailing slash on the domain would give
        // a double slash.
        String authUrl = api_scheme_domain + "/oauth/v2/token";

        OAuth2Client client = new OAuth2Client.Builder(
                api_client_id,
                api_client_secret,
                authUrl)
                .grantType("client_credentials")
                .build();
        try {
            OAuthResponse response = client.requestAccessToken();
            if (response.isSuccessful()) {
                result = response.getAccessToken();
            } else {
                result = response.getOAuthError().getError();
            }
        } catch (Exception e) {
            result = e.getMessage();
        }

        return result;
    }
}
