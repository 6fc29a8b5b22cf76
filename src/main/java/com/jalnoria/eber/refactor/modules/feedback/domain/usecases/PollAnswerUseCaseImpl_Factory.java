/*
 * Provides PollAnswerUseCaseImpl through Dagger's Factory. Unlike the other use case factories
 * here, it needs only a FeedbackRepository, so create, get() and newInstance each deal with a
 * single dependency.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases;

import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PollAnswerUseCaseImpl_Factory implements Factory<PollAnswerUseCaseImpl> {
  private final Provider<FeedbackRepository> repositoryProvider;

  public PollAnswerUseCaseImpl_Factory(Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PollAnswerUseCaseImpl get() {
    // The repository provider is consulted on every call, and a new use case object is returned
    // each time.
    return newInstance(repositoryProvider.get());
  }

  public static PollAnswerUseCaseImpl_Factory create(Provider<FeedbackRepository> repositoryProvider) {
    return new PollAnswerUseCaseImpl_Factory(repositoryProvider);
  }

  public static PollAnswerUseCaseImpl newInstance(FeedbackRepository repository) {
    return new PollAnswerUseCaseImpl(repository);
  }
}
