package com.jalnoria.eber.refactor.modules.feedback.domain.usecases;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import ft.a_2;

import kr.e_2;

/**
 * Creates TipsSendUseCaseImpl from a local data source and a repository, each behind a provider
 * kept until get().
 */
public final class TipsSendUseCaseImpl_Factory implements e_2<TipsSendUseCaseImpl> {
  private final a_2<LocalDataSource> localDataSourceProvider;

  private final a_2<FeedbackRepository> repositoryProvider;

  public TipsSendUseCaseImpl_Factory(a_2<LocalDataSource> localDataSourceProvider,
      a_2<FeedbackRepository> repositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TipsSendUseCaseImpl get() {
    // Resolves both providers fresh on every call.
    return newInstance(localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static TipsSendUseCaseImpl_Factory create(a_2<LocalDataSource> localDataSourceProvider,
      a_2<FeedbackRepository> repositoryProvider) {
    return new TipsSendUseCaseImpl_Factory(localDataSourceProvider, repositoryProvider);
  }

  /**
   * Builds from given instances with no provider lookup.
   */
  public static TipsSendUseCaseImpl newInstance(LocalDataSource localDataSource,
      FeedbackRepository repository) {
    return new TipsSendUseCaseImpl(localDataSource, repository);
  }
}
