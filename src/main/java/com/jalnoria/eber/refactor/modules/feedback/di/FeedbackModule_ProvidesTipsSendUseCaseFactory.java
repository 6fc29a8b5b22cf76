/*
 * Produces TipsSendUseCase objects from a LocalDataSource and a FeedbackRepository through
 * FeedbackModule.providesTipsSendUseCase. The module and both providers are fixed at construction.
 * Each get call resolves the two providers and passes the results to the static helper, which
 * invokes the module.
 */
package com.jalnoria.eber.refactor.modules.feedback.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.TipsSendUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesTipsSendUseCaseFactory implements Factory<TipsSendUseCase> {
  private final FeedbackModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackModule_ProvidesTipsSendUseCaseFactory(FeedbackModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TipsSendUseCase get() {
    // This class caches nothing, so each call returns whatever the module builds from the
    // dependencies just requested. The local source is requested before the repository.
    return providesTipsSendUseCase(module, localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static FeedbackModule_ProvidesTipsSendUseCaseFactory create(FeedbackModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackModule_ProvidesTipsSendUseCaseFactory(module, localDataSourceProvider, repositoryProvider);
  }

  public static TipsSendUseCase providesTipsSendUseCase(FeedbackModule module,
      LocalDataSource localDataSource, FeedbackRepository repository) {
    // Throws a NullPointerException if the module hands back null, so get either returns a use
    // case or fails.
    return Preconditions.checkNotNullFromProvides(module.providesTipsSendUseCase(localDataSource, repository));
  }
}
