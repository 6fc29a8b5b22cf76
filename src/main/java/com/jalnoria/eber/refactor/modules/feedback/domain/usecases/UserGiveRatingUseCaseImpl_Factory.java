/*
 * Produces UserGiveRatingUseCaseImpl objects for Dagger, combining a LocalDataSource and a
 * FeedbackRepository obtained from providers at the moment get() runs.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserGiveRatingUseCaseImpl_Factory implements Factory<UserGiveRatingUseCaseImpl> {
  /**
   * Kept as a Provider rather than a resolved value, so creating the factory does not build the
   * local data source.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  public UserGiveRatingUseCaseImpl_Factory(Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserGiveRatingUseCaseImpl get() {
    return newInstance(localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static UserGiveRatingUseCaseImpl_Factory create(
      Provider<LocalDataSource> localDataSourceProvider, Provider<FeedbackRepository> repositoryProvider) {
    return new UserGiveRatingUseCaseImpl_Factory(localDataSourceProvider, repositoryProvider);
  }

  /**
   * Direct construction path. The argument order here must match the UserGiveRatingUseCaseImpl
   * constructor, with the local source first and the repository second.
   */
  public static UserGiveRatingUseCaseImpl newInstance(LocalDataSource localDataSource,
      FeedbackRepository repository) {
    return new UserGiveRatingUseCaseImpl(localDataSource, repository);
  }
}
