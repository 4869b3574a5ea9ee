/*
 * Dagger factory for the Context binding of AppContextModule. Both get() and the static
 * provideContext ask the module for its stored Context and reject a null result, so the module
 * must hold a non-null Context.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextModule_ProvideContextFactory
    implements Factory<Context> {
  private final AppContextModule module;

  public AppContextModule_ProvideContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static AppContextModule_ProvideContextFactory create(AppContextModule module) {
    return new AppContextModule_ProvideContextFactory(module);
  }

  /**
   * Throws a NullPointerException with the given message when the module returns null.
   */
  public static Context provideContext(AppContextModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
