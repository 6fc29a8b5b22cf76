package com.jalnoria.eber.refactor.modules.feedback.domain.usecases;

import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import ft.a_2;

import kr.e_2;

/**
 * Wraps the single repository provider needed by PollAnswerUseCaseImpl. It is not resolved at
 * construction.
 */
public final class PollAnswerUseCaseImpl_Factory implements e_2<PollAnswerUseCaseImpl> {
  private final a_2<FeedbackRepository> repositoryProvider;

  public PollAnswerUseCaseImpl_Factory(a_2<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PollAnswerUseCaseImpl get() {
    // The repository is fetched anew on each call.
    return newInstance(repositoryProvider.get());
  }

  public static PollAnswerUseCaseImpl_Factory create(a_2<FeedbackRepository> repositoryProvider) {
    return new PollAnswerUseCaseImpl_Factory(repositoryProvider);
  }

  public static PollAnswerUseCaseImpl newInstance(FeedbackRepository repository) {
    return new PollAnswerUseCaseImpl(repository);
  }
}
