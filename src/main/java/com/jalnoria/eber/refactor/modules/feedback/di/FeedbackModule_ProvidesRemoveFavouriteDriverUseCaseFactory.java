/*
 * Produces RemoveFavouriteDriverUseCase objects in the same way as the add-favourite factory. It
 * stores the module, a LocalDataSource provider and a FeedbackRepository provider. get resolves
 * both providers and hands the results to the module through providesRemoveFavouriteDriverUseCase.
 */
package com.jalnoria.eber.refactor.modules.feedback.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.RemoveFavouriteDriverUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesRemoveFavouriteDriverUseCaseFactory implements Factory<RemoveFavouriteDriverUseCase> {
  private final FeedbackModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * Held as a provider rather than a ready repository, so the repository is only obtained when get
   * runs.
   */
  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackModule_ProvidesRemoveFavouriteDriverUseCaseFactory(FeedbackModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveFavouriteDriverUseCase get() {
    // Arguments are evaluated left to right, so the local source is requested before the
    // repository. If either provider throws, the module is never called.
    return providesRemoveFavouriteDriverUseCase(module, localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static FeedbackModule_ProvidesRemoveFavouriteDriverUseCaseFactory create(
      FeedbackModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackModule_ProvidesRemoveFavouriteDriverUseCaseFactory(module, localDataSourceProvider, repositoryProvider);
  }

  public static RemoveFavouriteDriverUseCase providesRemoveFavouriteDriverUseCase(
      FeedbackModule module, LocalDataSource localDataSource, FeedbackRepository repository) {
    // Callers that already hold both dependencies can use this static helper without building a
    // factory. It throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providesRemoveFavouriteDriverUseCase(localDataSource, repository));
  }
}
