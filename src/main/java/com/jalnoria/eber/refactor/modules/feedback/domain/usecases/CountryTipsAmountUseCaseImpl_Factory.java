package com.jalnoria.eber.refactor.modules.feedback.domain.usecases;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;

import ft.a_2;

import kr.e_2;

/**
 * Creates CountryTipsAmountUseCaseImpl. The provider references are kept unresolved until get(),
 * so constructing the factory fetches nothing.
 */
public final class CountryTipsAmountUseCaseImpl_Factory implements e_2<CountryTipsAmountUseCaseImpl> {
  private final a_2<LocalDataSource> localDataSourceProvider;

  private final a_2<FeedbackRepository> repositoryProvider;

  public CountryTipsAmountUseCaseImpl_Factory(a_2<LocalDataSource> localDataSourceProvider,
      a_2<FeedbackRepository> repositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CountryTipsAmountUseCaseImpl get() {
    // Both providers are asked on every call, in constructor order.
    return newInstance(localDataSourceProvider.get(), repositoryProvider.get());
  }

  public static CountryTipsAmountUseCaseImpl_Factory create(
      a_2<LocalDataSource> localDataSourceProvider, a_2<FeedbackRepository> repositoryProvider) {
    return new CountryTipsAmountUseCaseImpl_Factory(localDataSourceProvider, repositoryProvider);
  }

  /**
   * Builds from supplied instances without touching any provider.
   */
  public static CountryTipsAmountUseCaseImpl newInstance(LocalDataSource localDataSource,
      FeedbackRepository repository) {
    return new CountryTipsAmountUseCaseImpl(localDataSource, repository);
  }
}
