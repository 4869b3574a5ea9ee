/*
 * Stand-in for the ca.zaltavan.oauth2library OAuth2 client, which no package registry serves: a
 * small working client for the client-credentials grant, written from this app's calls. It POSTs
 * the token request form with OkHttp and reads the JSON answer with Gson.
 */
package ca.zaltavan.oauth2library;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OAuth2Client {
    private final String clientId;
    private final String clientSecret;
    private final String site;
    private final String grantType;
    private final OkHttpClient httpClient = new OkHttpClient();

    private OAuth2Client(Builder builder) {
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        this.site = builder.site;
        this.grantType = builder.grantType;
    }

    /**
     * Sends the token request to the site and returns the server's answer, a token or an OAuth
     * error. Blocks on the network; throws when the server cannot be reached.
     */
    public OAuthResponse requestAccessToken() throws IOException {
        FormBody form = new FormBody.Builder()
                .add("grant_type", grantType)
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
                .build();
        Request request = new Request.Builder().url(site).post(form).build();
        try (Response response = httpClient.newCall(request).execute()) {
            return new OAuthResponse(response);
        }
    }

    public static class Builder {
        private final String clientId;
        private final String clientSecret;
        private final String site;
        private String grantType;

        /**
         * site is the token endpoint's whole URL.
         */
        public Builder(String clientId, String clientSecret, String site) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.site = site;
        }

        public Builder grantType(String grantType) {
            this.grantType = grantType;
            return this;
        }

        public OAuth2Client build() {
            return new OAuth2Client(this);
        }
    }
}
