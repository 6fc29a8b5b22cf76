package com.jalnoria.eber.refactor.modules.feedback.domain.usecases;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import ft.a_2;

import kr.e_2;

/**
 * Creates RemoveFavouriteDriverUseCaseImpl. It mirrors the add-favourite factory: the same two
 * dependencies are passed in the same order.
 */
public final class RemoveFavouriteDriverUseCaseImpl_Factory implements e_2<RemoveFavouriteDriverUseCaseImpl> {
  private final a_2<LocalDataSource> localDataSourceProvider;

  private final a_2<FeedbackRepository> repositoryProvider;

  public RemoveFavouriteDriverUseCaseImpl_Factory(a_2<LocalDataSource> localDataSourceProvider,
      a_2<FeedbackRepository> repositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveFavouriteDriverUseCaseImpl get() {
    // Both providers are queried per call. If the first throws, the repository provider is never
    // asked.
    return newInstance(localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static RemoveFavouriteDriverUseCaseImpl_Factory create(
      a_2<LocalDataSource> localDataSourceProvider, a_2<FeedbackRepository> repositoryProvider) {
    return new RemoveFavouriteDriverUseCaseImpl_Factory(localDataSourceProvider, repositoryProvider);
  }

  /**
   * Builds from already-resolved dependencies, bypassing the providers.
   */
  public static RemoveFavouriteDriverUseCaseImpl newInstance(LocalDataSource localDataSource,
      FeedbackRepository repository) {
    return new RemoveFavouriteDriverUseCaseImpl(localDataSource, repository);
  }
}
