/*
 * Hands out CurrentTrip by calling CreateTripModule.provideCurrentTrip on every get(). This
 * factory stores no instance itself, and a null result throws NullPointerException through
 * checkNotNullFromProvides.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.models.singleton.CurrentTrip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideCurrentTripFactory implements Factory<CurrentTrip> {
  private final CreateTripModule module;

  public CreateTripModule_ProvideCurrentTripFactory(CreateTripModule module) {
    this.module = module;
  }

  @Override
  public CurrentTrip get() {
    return provideCurrentTrip(module);
  }

  public static CreateTripModule_ProvideCurrentTripFactory create(CreateTripModule module) {
    return new CreateTripModule_ProvideCurrentTripFactory(module);
  }

  public static CurrentTrip provideCurrentTrip(CreateTripModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentTrip());
  }
}
