/*
 * Fills the activity's package-visible mViewModelFactory field. injectMembers takes a factory from
 * the provider passed to the constructor or to create, and hands it to the static
 * injectMViewModelFactory, which assigns it.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartChooseClipNumberActivity_MembersInjector implements MembersInjector<StartChooseClipNumberActivity> {
  private final Provider<ViewModelFactory> mViewModelFactoryProvider;

  public StartChooseClipNumberActivity_MembersInjector(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<StartChooseClipNumberActivity> create(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    return new StartChooseClipNumberActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StartChooseClipNumberActivity instance) {
    // Asks the provider for a factory on each call, so each injected activity gets whatever the
    // provider returns at that moment.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(StartChooseClipNumberActivity instance,
      ViewModelFactory mViewModelFactory) {
    // This direct write works only because the field is not private in
    // StartChooseClipNumberActivity.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
