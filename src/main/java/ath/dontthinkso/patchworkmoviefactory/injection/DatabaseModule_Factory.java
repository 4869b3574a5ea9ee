/*
 * Builds a DatabaseModule from an injected Context. get() pulls the Context from its provider and
 * constructs a new module, whose constructor opens the database.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseModule_Factory implements Factory<DatabaseModule> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseModule get() {
    // Nothing is cached here, so every get() makes a new module.
    return newInstance(contextProvider.get());
  }

  public static DatabaseModule_Factory create(Provider<Context> contextProvider) {
    return new DatabaseModule_Factory(contextProvider);
  }

  public static DatabaseModule newInstance(Context context) {
    return new DatabaseModule(context);
  }
}
