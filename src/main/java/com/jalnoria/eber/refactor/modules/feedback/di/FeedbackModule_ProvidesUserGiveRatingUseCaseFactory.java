/*
 * Produces UserGiveRatingUseCase objects by calling FeedbackModule.providesUserGiveRatingUseCase
 * with a LocalDataSource and a FeedbackRepository. create and the constructor only record the
 * module and the two providers. get resolves the providers in order and sends the results through
 * the static helper.
 */
package com.jalnoria.eber.refactor.modules.feedback.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.UserGiveRatingUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesUserGiveRatingUseCaseFactory implements Factory<UserGiveRatingUseCase> {
  private final FeedbackModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackModule_ProvidesUserGiveRatingUseCaseFactory(FeedbackModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserGiveRatingUseCase get() {
    // The local source is obtained first, then the repository. An exception from either provider
    // stops the call before the module runs.
    return providesUserGiveRatingUseCase(module, localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static FeedbackModule_ProvidesUserGiveRatingUseCaseFactory create(FeedbackModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackModule_ProvidesUserGiveRatingUseCaseFactory(module, localDataSourceProvider, repositoryProvider);
  }

  public static UserGiveRatingUseCase providesUserGiveRatingUseCase(FeedbackModule module,
      LocalDataSource localDataSource, FeedbackRepository repository) {
    // The result must be non-null: checkNotNullFromProvides raises a NullPointerException
    // otherwise, so get either returns a use case or throws.
    return Preconditions.checkNotNullFromProvides(module.providesUserGiveRatingUseCase(localDataSource, repository));
  }
}
