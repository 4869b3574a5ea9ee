/*
 * Supplies Dagger with the HTTP stack: one OkHttpClient carrying the token interceptor, and one
 * Retrofit-built Api on top of it, both scoped to the application component.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import android.os.Handler;
import android.os.Looper;

import ath.dontthinkso.patchworkmoviefactory.data.api.Api;
import ath.dontthinkso.patchworkmoviefactory.data.api.EmbedAccessTokenInterceptor;

import dagger.Module;
import dagger.Provides;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * Requests go to this placeholder host; EmbedAccessTokenInterceptor swaps in the params' domain.
     */
    private static final String BASE_URL = "http://dummy_see_interceptor/";

    /**
     * Unscoped, so each request for an Interceptor gets a new one.
     */
    @Provides
    Interceptor embedAccessTokenInterceptor() {
        return new EmbedAccessTokenInterceptor();
    }

    @ApplicationScope
    @Provides
    OkHttpClient provideHttpClient(EmbedAccessTokenInterceptor keyInterceptor) {
        return new OkHttpClient.Builder().addInterceptor(keyInterceptor).build();
    }

    @ApplicationScope
    @Provides
    Api provideRetrofit(OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient)
                // Callbacks reach the code on the main thread, where it sets LiveData values.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }
}
