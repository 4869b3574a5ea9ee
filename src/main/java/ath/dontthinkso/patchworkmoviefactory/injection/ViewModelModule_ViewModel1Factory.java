/*
 * Dagger factory for the single map entry. get() delegates to the static viewModel1, which calls
 * the module's method and rejects null; nothing is cached in this class. Sharing of the returned
 * view model comes only from the module's static cache.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls viewModel1() again and raises the shared reference count.
 */
public final class ViewModelModule_ViewModel1Factory implements Factory<ViewModel> {
  private final ViewModelModule module;

  public ViewModelModule_ViewModel1Factory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return viewModel1(module);
  }

  public static ViewModelModule_ViewModel1Factory create(ViewModelModule module) {
    return new ViewModelModule_ViewModel1Factory(module);
  }

  /**
   * Static, so callers can run the binding without a factory instance.
   */
  public static ViewModel viewModel1(ViewModelModule instance) {
    return Preconditions.checkNotNull(instance.viewModel1(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
