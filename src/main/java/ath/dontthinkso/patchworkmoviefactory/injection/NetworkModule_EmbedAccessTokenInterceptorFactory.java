/*
 * Dagger factory that exposes NetworkModule's interceptor binding as a plain OkHttp Interceptor.
 * get() calls the static method, which asks the module for its interceptor and rejects null.
 * Nothing is cached, so every get() asks the module again.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_EmbedAccessTokenInterceptorFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_EmbedAccessTokenInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return embedAccessTokenInterceptor(module);
  }

  public static NetworkModule_EmbedAccessTokenInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_EmbedAccessTokenInterceptorFactory(module);
  }

  public static Interceptor embedAccessTokenInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.embedAccessTokenInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
