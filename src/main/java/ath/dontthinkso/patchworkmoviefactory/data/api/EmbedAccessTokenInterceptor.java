/*
 * Rewrites each outgoing OkHttp request: it replaces the placeholder URL prefix with the
 * configured base URL and adds a Bearer Authorization header carrying the session token. Both
 * values come from setters on this one instance, so they must be set before requests run.
 */
package ath.dontthinkso.patchworkmoviefactory.data.api;

import ath.dontthinkso.patchworkmoviefactory.injection.ApplicationScope;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * access tokenを付加する.
 */
@ApplicationScope
public class EmbedAccessTokenInterceptor implements Interceptor {
	private String token;
	private String baseurl;

	public void setSessionToken(String token) {
		this.token = token;
	}

	public void setBaseUrl(String baseurl) {
		this.baseurl = baseurl;
	}

	@Inject
	public EmbedAccessTokenInterceptor() {
	}

	@Override
    public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		// String.replace throws NullPointerException if baseurl is still null; a URL without the
		// placeholder passes through unchanged.
		String newUrl = request.url().toString().replace(
				"http://dummy_see_interceptor",
				baseurl);

		// addHeader appends, so an Authorization header already on the request is kept alongside
		// this one; a null token yields the text "Bearer null".
		Request newRequest = request.newBuilder()
				.addHeader("Authorization", "Bearer " + token)
				.url(newUrl)
				.build();

		return chain.proceed(newRequest);
	}
}
