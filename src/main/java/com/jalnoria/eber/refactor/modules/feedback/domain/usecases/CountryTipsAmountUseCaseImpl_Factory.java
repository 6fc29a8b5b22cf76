/*
 * Supplies CountryTipsAmountUseCaseImpl objects through Dagger's Factory interface, pairing a
 * LocalDataSource with a FeedbackRepository.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CountryTipsAmountUseCaseImpl_Factory implements Factory<CountryTipsAmountUseCaseImpl> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  public CountryTipsAmountUseCaseImpl_Factory(Provider<LocalDataSource> localDataSourceProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CountryTipsAmountUseCaseImpl get() {
    // Each call builds a new use case object.
    return newInstance(localDataSourceProvider.get(), repositoryProvider.get());
  }

  /**
   * create only wraps the providers. Nothing is resolved until get() runs, so the factory can
   * exist before the dependencies can be built.
   */
  public static CountryTipsAmountUseCaseImpl_Factory create(
      Provider<LocalDataSource> localDataSourceProvider, Provider<FeedbackRepository> repositoryProvider) {
    return new CountryTipsAmountUseCaseImpl_Factory(localDataSourceProvider, repositoryProvider);
  }

  /**
   * Skips the providers entirely, so a caller that already holds both dependencies can build the
   * use case without any Provider.
   */
  public static CountryTipsAmountUseCaseImpl newInstance(LocalDataSource localDataSource,
      FeedbackRepository repository) {
    return new CountryTipsAmountUseCaseImpl(localDataSource, repository);
  }
}
