/*
 * Supplies ValidateCity by calling the no-argument LocalDataModule.provideValidateCity; the
 * factory needs no other dependency beyond the module instance it was given.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateCity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideValidateCityFactory implements Factory<ValidateCity> {
  private final LocalDataModule module;

  public LocalDataModule_ProvideValidateCityFactory(LocalDataModule module) {
    this.module = module;
  }

  @Override
  public ValidateCity get() {
    return provideValidateCity(module);
  }

  public static LocalDataModule_ProvideValidateCityFactory create(LocalDataModule module) {
    return new LocalDataModule_ProvideValidateCityFactory(module);
  }

  public static ValidateCity provideValidateCity(LocalDataModule instance) {
    // A null from the module becomes a NullPointerException, and each get() calls the module
    // method again.
    return Preconditions.checkNotNullFromProvides(instance.provideValidateCity());
  }
}
