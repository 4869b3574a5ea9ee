package ath.dontthinkso.patchworkmoviefactory.ui;

import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditingInProgressActivity_MembersInjector
    implements MembersInjector<EditingInProgressActivity> {
  private final Provider<ViewModelFactory> mViewModelFactoryProvider;

  public EditingInProgressActivity_MembersInjector(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<EditingInProgressActivity> create(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    return new EditingInProgressActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditingInProgressActivity instance) {
    // A factory is taken from the provider on every call. Whether it is a shared instance depends
    // on the provider's scope.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(
      EditingInProgressActivity instance, ViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
