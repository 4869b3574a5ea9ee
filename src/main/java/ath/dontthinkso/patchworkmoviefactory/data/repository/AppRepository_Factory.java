/*
 * Builds AppRepository for Dagger. Each get call reads every dependency from its Provider and
 * passes them to the constructor. The create method wraps four providers in a factory, while
 * newInstance skips the providers and takes ready values. Because the repository's DAO field is
 * static, every repository built here replaces the DAO that earlier instances use.
 */
package ath.dontthinkso.patchworkmoviefactory.data.repository;

import ath.dontthinkso.patchworkmoviefactory.data.api.Api;
import ath.dontthinkso.patchworkmoviefactory.data.api.EmbedAccessTokenInterceptor;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppDatabase;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettingsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<AppSettingsDao> daoProvider;

  private final Provider<Api> apiProvider;

  private final Provider<EmbedAccessTokenInterceptor> tokenInterceptorProvider;

  public AppRepository_Factory(Provider<AppDatabase> dbProvider,
      Provider<AppSettingsDao> daoProvider, Provider<Api> apiProvider,
      Provider<EmbedAccessTokenInterceptor> tokenInterceptorProvider) {
    this.dbProvider = dbProvider;
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  @Override
  public AppRepository get() {
    // Providers are read in constructor order: database, DAO, Api, then interceptor. A new
    // repository comes back on each call.
    return newInstance(dbProvider.get(), daoProvider.get(), apiProvider.get(), tokenInterceptorProvider.get());
  }

  public static AppRepository_Factory create(Provider<AppDatabase> dbProvider,
      Provider<AppSettingsDao> daoProvider, Provider<Api> apiProvider,
      Provider<EmbedAccessTokenInterceptor> tokenInterceptorProvider) {
    return new AppRepository_Factory(dbProvider, daoProvider, apiProvider, tokenInterceptorProvider);
  }

  public static AppRepository newInstance(AppDatabase db, AppSettingsDao appSettingsDao, Api api,
      EmbedAccessTokenInterceptor tokenInterceptor) {
    return new AppRepository(db, appSettingsDao, api, tokenInterceptor);
  }
}
