/*
 * Dagger factory for the settings DAO binding. get() delegates to the static
 * provideAppSettingsDao, which asks the given DatabaseModule for its DAO and throws a
 * NullPointerException if the result is null.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettingsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideAppSettingsDaoFactory implements Factory<AppSettingsDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideAppSettingsDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppSettingsDao get() {
    return provideAppSettingsDao(module);
  }

  public static DatabaseModule_ProvideAppSettingsDaoFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideAppSettingsDaoFactory(module);
  }

  /**
   * Static, so callers can reach the binding without a factory instance.
   */
  public static AppSettingsDao provideAppSettingsDao(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideAppSettingsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
