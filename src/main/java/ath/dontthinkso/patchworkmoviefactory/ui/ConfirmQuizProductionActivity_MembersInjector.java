/*
 * Places a ViewModelFactory into the confirmation activity's injected field. The instance is drawn
 * from a provider each time members are injected, and the static method can set the field directly
 * on a given activity.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmQuizProductionActivity_MembersInjector
    implements MembersInjector<ConfirmQuizProductionActivity> {
  /**
   * Source of the factory; get() is called once per injectMembers call, not at construction.
   */
  private final Provider<ViewModelFactory> mViewModelFactoryProvider;

  public ConfirmQuizProductionActivity_MembersInjector(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ConfirmQuizProductionActivity> create(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    return new ConfirmQuizProductionActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfirmQuizProductionActivity instance) {
    // Looks up the factory and hands it to the static setter.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(
      ConfirmQuizProductionActivity instance, ViewModelFactory mViewModelFactory) {
    // Plain field write, which requires the field to be at least package visible.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
