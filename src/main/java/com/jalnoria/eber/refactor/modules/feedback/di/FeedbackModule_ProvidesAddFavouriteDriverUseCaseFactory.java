/*
 * Produces AddFavouriteDriverUseCase objects by delegating to the FeedbackModule method
 * providesAddFavouriteDriverUseCase. get asks both providers for a LocalDataSource and a
 * FeedbackRepository. It then passes them, with the stored module, to the static helper, which
 * calls the module and rejects a null result.
 */
package com.jalnoria.eber.refactor.modules.feedback.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.AddFavouriteDriverUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesAddFavouriteDriverUseCaseFactory implements Factory<AddFavouriteDriverUseCase> {
  /**
   * The module whose method does the actual construction; every get call uses this same instance.
   */
  private final FeedbackModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackModule_ProvidesAddFavouriteDriverUseCaseFactory(FeedbackModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddFavouriteDriverUseCase get() {
    // Java evaluates arguments left to right, so the local source is requested before the
    // repository. Each get call asks both providers again.
    return providesAddFavouriteDriverUseCase(module, localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static FeedbackModule_ProvidesAddFavouriteDriverUseCaseFactory create(
      FeedbackModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackModule_ProvidesAddFavouriteDriverUseCaseFactory(module, localDataSourceProvider, repositoryProvider);
  }

  public static AddFavouriteDriverUseCase providesAddFavouriteDriverUseCase(FeedbackModule module,
      LocalDataSource localDataSource, FeedbackRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(module.providesAddFavouriteDriverUseCase(localDataSource, repository));
  }
}
