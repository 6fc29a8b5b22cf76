/*
 * Produces the payment_methods TripApi through the module's provideTripEstimateApi, using a
 * Retrofit from the injected provider. Its type shares the simple name TripApi with the data.api
 * interface served by RetrofitModule_ProvideTripApiFactory, but the two are separate types and
 * bindings.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.modules.payment_methods.data.api.TripApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideTripEstimateApiFactory implements Factory<TripApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideTripEstimateApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TripApi get() {
    return provideTripEstimateApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideTripEstimateApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideTripEstimateApiFactory(module, retrofitProvider);
  }

  public static TripApi provideTripEstimateApi(RetrofitModule instance, Retrofit retrofit) {
    // A null from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTripEstimateApi(retrofit));
  }
}
