/*
 * Dagger factory for the Api binding. get() first resolves the HTTP client from its provider, then
 * passes it to NetworkModule.provideRetrofit and rejects a null Api. Requesting the Api therefore
 * builds the client, and the interceptor with it, if neither exists yet.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import ath.dontthinkso.patchworkmoviefactory.data.api.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Api> {
  private final NetworkModule module;

  /**
   * Held as a provider so the client is created only when the Api is first requested.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Api get() {
    return provideRetrofit(module, httpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, httpClientProvider);
  }

  public static Api provideRetrofit(NetworkModule instance, OkHttpClient httpClient) {
    return Preconditions.checkNotNull(instance.provideRetrofit(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
