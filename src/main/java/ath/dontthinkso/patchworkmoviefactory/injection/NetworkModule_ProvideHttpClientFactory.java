/*
 * Dagger factory for the OkHttpClient. On get() it pulls the access-token interceptor from its
 * provider, passes it to NetworkModule.provideHttpClient, and rejects a null client. Caching
 * depends on the provider wrapped around this factory; in the component, both this factory and its
 * interceptor provider sit inside DoubleCheck.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import ath.dontthinkso.patchworkmoviefactory.data.api.EmbedAccessTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Resolved on each get() rather than in the constructor, so the interceptor is created only when
   * a client is first requested.
   */
  private final Provider<EmbedAccessTokenInterceptor> keyInterceptorProvider;

  public NetworkModule_ProvideHttpClientFactory(
      NetworkModule module, 
      Provider<EmbedAccessTokenInterceptor> keyInterceptorProvider) {
    this.module = module;
    this.keyInterceptorProvider = keyInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, keyInterceptorProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module,
      Provider<EmbedAccessTokenInterceptor> keyInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, keyInterceptorProvider);
  }

  /**
   * Throws a NullPointerException with the given message when the module returns null.
   */
  public static OkHttpClient provideHttpClient(NetworkModule instance,
      EmbedAccessTokenInterceptor keyInterceptor) {
    return Preconditions.checkNotNull(instance.provideHttpClient(keyInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
