/*
 * Places a ViewModelFactory into the download screen's injected field. A fresh value is taken from
 * the provider on every injectMembers call, and the static setter can also be used on its own.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditingDoneActivity_MembersInjector implements MembersInjector<EditingDoneActivity> {
  /**
   * Provider queried on each injection, not when the injector is built.
   */
  private final Provider<ViewModelFactory> mViewModelFactoryProvider;

  public EditingDoneActivity_MembersInjector(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<EditingDoneActivity> create(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    return new EditingDoneActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditingDoneActivity instance) {
    // Fetches the factory and passes it to the static setter.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(
      EditingDoneActivity instance, ViewModelFactory mViewModelFactory) {
    // Direct field assignment, which depends on the field not being private.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
