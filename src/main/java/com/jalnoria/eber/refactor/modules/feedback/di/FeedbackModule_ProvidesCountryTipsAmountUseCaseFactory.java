/*
 * Produces CountryTipsAmountUseCase objects through
 * FeedbackModule.providesCountryTipsAmountUseCase, fed with a LocalDataSource and a
 * FeedbackRepository. The constructor and create only keep the module and the two providers.
 * Nothing is resolved until get, which requests both dependencies and routes them through the
 * static helper.
 */
package com.jalnoria.eber.refactor.modules.feedback.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.CountryTipsAmountUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesCountryTipsAmountUseCaseFactory implements Factory<CountryTipsAmountUseCase> {
  private final FeedbackModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackModule_ProvidesCountryTipsAmountUseCaseFactory(FeedbackModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CountryTipsAmountUseCase get() {
    // Both providers are consulted on every call. Whether the use case shares its local source or
    // repository with other objects therefore depends on how those providers are scoped.
    return providesCountryTipsAmountUseCase(module, localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static FeedbackModule_ProvidesCountryTipsAmountUseCaseFactory create(
      FeedbackModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackModule_ProvidesCountryTipsAmountUseCaseFactory(module, localDataSourceProvider, repositoryProvider);
  }

  public static CountryTipsAmountUseCase providesCountryTipsAmountUseCase(FeedbackModule module,
      LocalDataSource localDataSource, FeedbackRepository repository) {
    // Throws a NullPointerException when the module method returns null, which keeps a null use
    // case from being handed out.
    return Preconditions.checkNotNullFromProvides(module.providesCountryTipsAmountUseCase(localDataSource, repository));
  }
}
