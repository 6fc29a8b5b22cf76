/*
 * Returns ValidatePhoneNumber by calling LocalDataModule.provideValidatePhoneNumber; this
 * validator is the last of the six inputs passed to provideSignUpUseCases.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.domain.usecase.signup.ValidatePhoneNumber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideValidatePhoneNumberFactory implements Factory<ValidatePhoneNumber> {
  private final LocalDataModule module;

  public LocalDataModule_ProvideValidatePhoneNumberFactory(LocalDataModule module) {
    this.module = module;
  }

  @Override
  public ValidatePhoneNumber get() {
    // Runs the module method anew on every call, and no instance is remembered.
    return provideValidatePhoneNumber(module);
  }

  public static LocalDataModule_ProvideValidatePhoneNumberFactory create(LocalDataModule module) {
    return new LocalDataModule_ProvideValidatePhoneNumberFactory(module);
  }

  public static ValidatePhoneNumber provideValidatePhoneNumber(LocalDataModule instance) {
    // A null return is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideValidatePhoneNumber());
  }
}
