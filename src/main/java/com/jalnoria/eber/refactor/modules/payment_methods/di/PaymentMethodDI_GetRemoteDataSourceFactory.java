/*
 * Builds the PaymentMethodRemoteDataSource from a PreferenceHelper and three API clients:
 * ProvidersApi, UserApi and TripApi. get() resolves all four from their providers and passes them
 * to the module's getRemoteDataSource method. The result becomes the remote half that the combined
 * data source factory pairs with the local one. ProvidersApi and UserApi come from the shared
 * data.api package, while TripApi comes from this module's own api package.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.data.api.ProvidersApi;
import com.jalnoria.eber.refactor.data.api.UserApi;
import com.jalnoria.eber.refactor.modules.payment_methods.data.api.TripApi;
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class PaymentMethodDI_GetRemoteDataSourceFactory implements Factory<PaymentMethodRemoteDataSource> {
  private final PaymentMethodDI module;

  /**
   * The same PreferenceHelper binding is also used by the local data source factory.
   */
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<ProvidersApi> providersApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<TripApi> tripApiProvider;

  public PaymentMethodDI_GetRemoteDataSourceFactory(PaymentMethodDI module,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ProvidersApi> providersApiProvider, Provider<UserApi> userApiProvider,
      Provider<TripApi> tripApiProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.providersApiProvider = providersApiProvider;
    this.userApiProvider = userApiProvider;
    this.tripApiProvider = tripApiProvider;
  }

  @Override
  public PaymentMethodRemoteDataSource get() {
    // Arguments are resolved left to right: helper, providers API, user API, trip API. An
    // exception from one provider stops the ones after it from being called.
    return getRemoteDataSource(module, preferenceHelperProvider.get(), providersApiProvider.get(), userApiProvider.get(), tripApiProvider.get());
  }

  public static PaymentMethodDI_GetRemoteDataSourceFactory create(PaymentMethodDI module,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ProvidersApi> providersApiProvider, Provider<UserApi> userApiProvider,
      Provider<TripApi> tripApiProvider) {
    return new PaymentMethodDI_GetRemoteDataSourceFactory(module, preferenceHelperProvider, providersApiProvider, userApiProvider, tripApiProvider);
  }

  public static PaymentMethodRemoteDataSource getRemoteDataSource(PaymentMethodDI instance,
      PreferenceHelper helper, ProvidersApi providersApi, UserApi userApi, TripApi tripApi) {
    // A null remote data source from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getRemoteDataSource(helper, providersApi, userApi, tripApi));
  }
}
