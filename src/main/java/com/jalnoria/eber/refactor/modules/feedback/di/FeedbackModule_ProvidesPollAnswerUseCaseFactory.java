/*
 * Produces PollAnswerUseCase objects from a FeedbackRepository alone, unlike the favourite, tip
 * and rating factories, which also take a LocalDataSource. get fetches the repository from its
 * provider and passes it, with the stored module, to providesPollAnswerUseCase. That helper calls
 * the module and null-checks its result.
 */
package com.jalnoria.eber.refactor.modules.feedback.di;

import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.PollAnswerUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesPollAnswerUseCaseFactory implements Factory<PollAnswerUseCase> {
  private final FeedbackModule module;

  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackModule_ProvidesPollAnswerUseCaseFactory(FeedbackModule module,
      Provider<FeedbackRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PollAnswerUseCase get() {
    return providesPollAnswerUseCase(module, repositoryProvider.get());
  }

  public static FeedbackModule_ProvidesPollAnswerUseCaseFactory create(FeedbackModule module,
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackModule_ProvidesPollAnswerUseCaseFactory(module, repositoryProvider);
  }

  public static PollAnswerUseCase providesPollAnswerUseCase(FeedbackModule module,
      FeedbackRepository repository) {
    // A null from the module method ends in a NullPointerException here, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.providesPollAnswerUseCase(repository));
  }
}
