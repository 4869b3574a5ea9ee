/*
 * Dagger factory for the database binding. get() delegates to the static provideDatabase, which
 * returns the module's stored database and throws a NullPointerException if it is null.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import ath.dontthinkso.patchworkmoviefactory.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module);
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseFactory(module);
  }

  /**
   * Static, so callers can reach the binding without a factory instance.
   */
  public static AppDatabase provideDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
