/*
 * Supplies GetProviderDetailUseCase instances built from a ProviderDataSource and the logged-in
 * user data source. Of the factories here, only this one uses ProviderDataSource rather than
 * TripDataSource. get resolves the data source first, then the user source, and builds a new use
 * case on each call.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.ProviderDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetProviderDetailUseCase_Factory implements Factory<GetProviderDetailUseCase> {
  /**
   * The javax.inject Provider type of this field is the injection wrapper; ProviderDataSource is
   * the domain source it yields.
   */
  private final Provider<ProviderDataSource> dataSourceProvider;

  private final Provider<LoggedUserDataSource> loggedUserProvider;

  public GetProviderDetailUseCase_Factory(Provider<ProviderDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.loggedUserProvider = loggedUserProvider;
  }

  public static GetProviderDetailUseCase_Factory create(
      Provider<ProviderDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider) {
    return new GetProviderDetailUseCase_Factory(dataSourceProvider, loggedUserProvider);
  }

  public static GetProviderDetailUseCase newInstance(ProviderDataSource dataSource,
      LoggedUserDataSource loggedUserDataSource) {
    return new GetProviderDetailUseCase(dataSource, loggedUserDataSource);
  }

  @Override
  public GetProviderDetailUseCase get() {
    return newInstance(dataSourceProvider.get(), loggedUserProvider.get());
  }
}
