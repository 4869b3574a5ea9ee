/*
 * Stand-in for the ca.zaltavan.oauth2library token response, which no package registry serves:
 * the token endpoint's JSON answer, read with Gson.
 */
package ca.zaltavan.oauth2library;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import okhttp3.Response;

public class OAuthResponse {
    private static final Gson GSON = new Gson();

    private final boolean successful;
    private final String accessToken;
    private final OAuthError oAuthError;

    OAuthResponse(Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        Body parsed;
        try {
            parsed = GSON.fromJson(body, Body.class);
        } catch (JsonParseException e) {
            parsed = null;
        }
        if (parsed == null) {
            parsed = new Body();
        }
        this.successful = response.isSuccessful() && parsed.accessToken != null;
        this.accessToken = parsed.accessToken;
        this.oAuthError = successful ? null
                : new OAuthError(parsed.error != null ? parsed.error : "http_" + response.code());
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The error that the server answered with, or null when a token came.
     */
    public OAuthError getOAuthError() {
        return oAuthError;
    }

    private static class Body {
        @SerializedName("access_token")
        String accessToken;
        @SerializedName("error")
        String error;
    }
}
