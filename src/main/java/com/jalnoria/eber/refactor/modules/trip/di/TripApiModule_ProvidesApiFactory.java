/*
 * Dagger factory that produces a TripApi. get takes a Retrofit from retrofitProvider and hands it,
 * with the stored TripApiModule, to providesApi, which delegates to the module's own providesApi.
 */
package com.jalnoria.eber.refactor.modules.trip.di;

import com.jalnoria.eber.refactor.modules.trip.data.api.TripApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class TripApiModule_ProvidesApiFactory implements Factory<TripApi> {
  private final TripApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TripApiModule_ProvidesApiFactory(TripApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call looks up Retrofit again, so any caching depends on the scope of that provider.
   */
  @Override
  public TripApi get() {
    return providesApi(module, retrofitProvider.get());
  }

  public static TripApiModule_ProvidesApiFactory create(TripApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TripApiModule_ProvidesApiFactory(module, retrofitProvider);
  }

  public static TripApi providesApi(TripApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null TripApi with a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesApi(retrofit));
  }
}
