/*
 * Turns the Retrofit instance from the graph into a CreateTripApi by way of
 * CreateTripModule.provideCreateTripApi. Every get() call asks for Retrofit first and then calls
 * the module again. A null API is rejected by checkNotNullFromProvides.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.refactor.modules.create_trip.data.api.CreateTripApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CreateTripModule_ProvideCreateTripApiFactory implements Factory<CreateTripApi> {
  private final CreateTripModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CreateTripModule_ProvideCreateTripApiFactory(CreateTripModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateTripApi get() {
    // Whether the same Retrofit or API instance comes back on repeated calls depends on the
    // provider's and the module's scoping, not on this factory.
    return provideCreateTripApi(module, retrofitProvider.get());
  }

  public static CreateTripModule_ProvideCreateTripApiFactory create(CreateTripModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CreateTripModule_ProvideCreateTripApiFactory(module, retrofitProvider);
  }

  public static CreateTripApi provideCreateTripApi(CreateTripModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreateTripApi(retrofit));
  }
}
