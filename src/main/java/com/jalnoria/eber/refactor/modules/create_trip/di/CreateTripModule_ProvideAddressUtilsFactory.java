/*
 * Supplies AddressUtils to the injection graph by asking CreateTripModule for it on every get()
 * call. The static provideAddressUtils lets a caller skip building a factory instance. A null from
 * the module throws at once through checkNotNullFromProvides rather than being injected.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.models.singleton.AddressUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideAddressUtilsFactory implements Factory<AddressUtils> {
  private final CreateTripModule module;

  public CreateTripModule_ProvideAddressUtilsFactory(CreateTripModule module) {
    this.module = module;
  }

  @Override
  public AddressUtils get() {
    return provideAddressUtils(module);
  }

  public static CreateTripModule_ProvideAddressUtilsFactory create(CreateTripModule module) {
    return new CreateTripModule_ProvideAddressUtilsFactory(module);
  }

  public static AddressUtils provideAddressUtils(CreateTripModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressUtils());
  }
}
