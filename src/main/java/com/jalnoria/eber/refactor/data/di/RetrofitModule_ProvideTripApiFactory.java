/*
 * Provides the TripApi from the data.api package by passing a Retrofit from the provider to the
 * module's provideTripApi. Another factory in this package yields a different TripApi type from
 * payment_methods, so the two imports must stay distinct.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.api.TripApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideTripApiFactory implements Factory<TripApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideTripApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TripApi get() {
    // Each call hits the provider and the module again, with no caching here.
    return provideTripApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideTripApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideTripApiFactory(module, retrofitProvider);
  }

  public static TripApi provideTripApi(RetrofitModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTripApi(retrofit));
  }
}
