/*
 * Fills the activity's package-visible mViewModelFactory field. injectMembers takes a factory from
 * the provider passed to the constructor or to create, and hands it to the static
 * injectMViewModelFactory, which assigns it.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartChooseThemeActivity_MembersInjector implements MembersInjector<StartChooseThemeActivity> {
  private final Provider<ViewModelFactory> mViewModelFactoryProvider;

  public StartChooseThemeActivity_MembersInjector(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<StartChooseThemeActivity> create(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    return new StartChooseThemeActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StartChooseThemeActivity instance) {
    // Asks the provider for a factory on each call; StartChooseThemeActivity needs this value
    // before it requests its view model.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(StartChooseThemeActivity instance,
      ViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
