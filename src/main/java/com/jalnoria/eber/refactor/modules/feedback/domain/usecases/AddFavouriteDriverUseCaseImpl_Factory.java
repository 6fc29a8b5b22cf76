/*
 * Builds AddFavouriteDriverUseCaseImpl objects for Dagger. The two providers are stored at
 * construction and read only when get() runs. get() then pulls a LocalDataSource and a
 * FeedbackRepository and hands both to newInstance.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddFavouriteDriverUseCaseImpl_Factory implements Factory<AddFavouriteDriverUseCaseImpl> {
  /**
   * Read on every get() call. Whether each call yields a fresh or a shared LocalDataSource depends
   * on the provider passed in.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  public AddFavouriteDriverUseCaseImpl_Factory(Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddFavouriteDriverUseCaseImpl get() {
    // The providers are queried in argument order, local source first, so any side effects of
    // creating them happen in that order.
    return newInstance(localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static AddFavouriteDriverUseCaseImpl_Factory create(
      Provider<LocalDataSource> localDataSourceProvider, Provider<FeedbackRepository> repositoryProvider) {
    return new AddFavouriteDriverUseCaseImpl_Factory(localDataSourceProvider, repositoryProvider);
  }

  public static AddFavouriteDriverUseCaseImpl newInstance(LocalDataSource localDataSource,
      FeedbackRepository repository) {
    return new AddFavouriteDriverUseCaseImpl(localDataSource, repository);
  }
}
