/*
 * Supplies ValidateEmail, one of the six validators taken by the sign-up use case factory, by
 * delegating to LocalDataModule.provideValidateEmail with no arguments.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateEmail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideValidateEmailFactory implements Factory<ValidateEmail> {
  private final LocalDataModule module;

  public LocalDataModule_ProvideValidateEmailFactory(LocalDataModule module) {
    this.module = module;
  }

  @Override
  public ValidateEmail get() {
    return provideValidateEmail(module);
  }

  public static LocalDataModule_ProvideValidateEmailFactory create(LocalDataModule module) {
    return new LocalDataModule_ProvideValidateEmailFactory(module);
  }

  public static ValidateEmail provideValidateEmail(LocalDataModule instance) {
    // Rejects a null return with a NullPointerException; whether the same validator comes back on
    // repeated calls is up to the module method.
    return Preconditions.checkNotNullFromProvides(instance.provideValidateEmail());
  }
}
