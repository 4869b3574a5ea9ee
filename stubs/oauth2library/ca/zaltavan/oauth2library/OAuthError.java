/*
 * Stand-in for the ca.zaltavan.oauth2library error type, which no package registry serves: the
 * OAuth error code of a refused token request.
 */
package ca.zaltavan.oauth2library;

public class OAuthError {
    private final String error;

    OAuthError(String error) {
        this.error = error;
    }

    /**
     * The OAuth error code, such as invalid_client.
     */
    public String getError() {
        return error;
    }
}
