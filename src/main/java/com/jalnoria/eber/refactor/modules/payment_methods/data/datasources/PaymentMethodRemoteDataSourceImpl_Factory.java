/*
 * Builds PaymentMethodRemoteDataSourceImpl from a PreferenceHelper and three API types:
 * ProvidersApi, UserApi and TripApi. The get method reads all four providers and hands the results
 * to newInstance. No null check is made on the constructed object.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.datasources;

import com.jalnoria.eber.refactor.data.api.ProvidersApi;
import com.jalnoria.eber.refactor.data.api.UserApi;
import com.jalnoria.eber.refactor.modules.payment_methods.data.api.TripApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

public final class PaymentMethodRemoteDataSourceImpl_Factory implements Factory<PaymentMethodRemoteDataSourceImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<ProvidersApi> providersApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<TripApi> tripApiProvider;

  public PaymentMethodRemoteDataSourceImpl_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ProvidersApi> providersApiProvider, Provider<UserApi> userApiProvider,
      Provider<TripApi> tripApiProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.providersApiProvider = providersApiProvider;
    this.userApiProvider = userApiProvider;
    this.tripApiProvider = tripApiProvider;
  }

  @Override
  public PaymentMethodRemoteDataSourceImpl get() {
    // The providers are read in constructor order: preference helper, providers API, user API,
    // trip API. Each call creates a new remote data source.
    return newInstance(preferenceHelperProvider.get(), providersApiProvider.get(), userApiProvider.get(), tripApiProvider.get());
  }

  public static PaymentMethodRemoteDataSourceImpl_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ProvidersApi> providersApiProvider, Provider<UserApi> userApiProvider,
      Provider<TripApi> tripApiProvider) {
    return new PaymentMethodRemoteDataSourceImpl_Factory(preferenceHelperProvider, providersApiProvider, userApiProvider, tripApiProvider);
  }

  /**
   * Direct constructor call for callers that already hold all four dependencies. The parameter
   * types are distinct, so a wrong argument order fails to compile.
   */
  public static PaymentMethodRemoteDataSourceImpl newInstance(
      PreferenceHelper preferenceHelper, ProvidersApi providersApi, UserApi userApi,
      TripApi tripApi) {
    return new PaymentMethodRemoteDataSourceImpl(preferenceHelper, providersApi, userApi, tripApi);
  }
}
