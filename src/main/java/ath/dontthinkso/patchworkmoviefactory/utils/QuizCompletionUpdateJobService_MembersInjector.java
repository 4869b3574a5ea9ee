/*
 * A Dagger member injector that fills the job service's public repository field. The component
 * calls injectMembers, which takes one repository from the provider on each call and assigns it
 * through the static injectRepository helper.
 */
package ath.dontthinkso.patchworkmoviefactory.utils;

import ath.dontthinkso.patchworkmoviefactory.data.repository.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizCompletionUpdateJobService_MembersInjector implements MembersInjector<QuizCompletionUpdateJobService> {
  private final Provider<AppRepository> repositoryProvider;

  public QuizCompletionUpdateJobService_MembersInjector(
      Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<QuizCompletionUpdateJobService> create(
      Provider<AppRepository> repositoryProvider) {
    return new QuizCompletionUpdateJobService_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(QuizCompletionUpdateJobService instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static so that generated component code can assign an already obtained repository without
   * building an injector.
   */
  public static void injectRepository(QuizCompletionUpdateJobService instance,
      AppRepository repository) {
    instance.repository = repository;
  }
}
