/*
 * Assigns MyViewModel's repository field from a provider. injectMembers takes one AppRepository
 * per call and passes it to the static injectRepository, which writes the public field.
 */
package ath.dontthinkso.patchworkmoviefactory.ui.viewmodel;

import ath.dontthinkso.patchworkmoviefactory.data.repository.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyViewModel_MembersInjector implements MembersInjector<MyViewModel> {
  // Called again on each injectMembers call, so its scoping decides whether instances share one
  // repository.
  private final Provider<AppRepository> repositoryProvider;

  public MyViewModel_MembersInjector(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MyViewModel> create(Provider<AppRepository> repositoryProvider) {
    return new MyViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MyViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MyViewModel instance, AppRepository repository) {
    instance.repository = repository;
  }
}
