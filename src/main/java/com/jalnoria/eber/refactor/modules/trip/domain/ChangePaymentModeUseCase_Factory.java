/*
 * Builds ChangePaymentModeUseCase objects for dependency injection from an Android Context, the
 * trip data source, the logged-in user data source and a PreferenceHelper. The factory holds one
 * provider per dependency. get resolves all four and hands them to newInstance, which calls the
 * use case constructor with the same argument order.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import android.content.Context;

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChangePaymentModeUseCase_Factory implements Factory<ChangePaymentModeUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<TripDataSource> dataSourceProvider;

  private final Provider<LoggedUserDataSource> loggedUserProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ChangePaymentModeUseCase_Factory(Provider<Context> contextProvider,
      Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static ChangePaymentModeUseCase_Factory create(Provider<Context> contextProvider,
      Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ChangePaymentModeUseCase_Factory(contextProvider, dataSourceProvider, loggedUserProvider, preferenceHelperProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the use case directly, without
   * providers; the order here must match the use case constructor.
   */
  public static ChangePaymentModeUseCase newInstance(Context context, TripDataSource dataSource,
      LoggedUserDataSource loggedUserDataSource, PreferenceHelper preferenceHelper) {
    return new ChangePaymentModeUseCase(context, dataSource, loggedUserDataSource, preferenceHelper);
  }

  @Override
  public ChangePaymentModeUseCase get() {
    // Each call asks every provider again and returns a separate use case, so any sharing depends
    // on what the providers return.
    return newInstance(contextProvider.get(), dataSourceProvider.get(), loggedUserProvider.get(), preferenceHelperProvider.get());
  }
}
