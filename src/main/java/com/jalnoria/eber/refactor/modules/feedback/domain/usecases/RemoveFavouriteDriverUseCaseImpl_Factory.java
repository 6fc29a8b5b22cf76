/*
 * Creates RemoveFavouriteDriverUseCaseImpl objects for Dagger, drawing a LocalDataSource and a
 * FeedbackRepository from providers held since construction.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoveFavouriteDriverUseCaseImpl_Factory implements Factory<RemoveFavouriteDriverUseCaseImpl> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  /**
   * Stores the providers without calling or checking them. A null provider shows up only later, as
   * a NullPointerException inside get().
   */
  public RemoveFavouriteDriverUseCaseImpl_Factory(Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveFavouriteDriverUseCaseImpl get() {
    // Resolves both dependencies at call time, local data source before repository, then delegates
    // to newInstance so the constructor call lives in one place.
    return newInstance(localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static RemoveFavouriteDriverUseCaseImpl_Factory create(
      Provider<LocalDataSource> localDataSourceProvider, Provider<FeedbackRepository> repositoryProvider) {
    return new RemoveFavouriteDriverUseCaseImpl_Factory(localDataSourceProvider, repositoryProvider);
  }

  public static RemoveFavouriteDriverUseCaseImpl newInstance(LocalDataSource localDataSource,
      FeedbackRepository repository) {
    return new RemoveFavouriteDriverUseCaseImpl(localDataSource, repository);
  }
}
