/*
 * Places a ViewModelFactory into the entry screen's injected field. Each injectMembers call takes
 * a fresh factory from the provider and assigns it through the static setter.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Provider read on every injection.
   */
  private final Provider<ViewModelFactory> mViewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<ViewModelFactory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    return new MainActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Gets the factory and delegates the assignment.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(
      MainActivity instance, ViewModelFactory mViewModelFactory) {
    // Writes the package-visible field directly.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
