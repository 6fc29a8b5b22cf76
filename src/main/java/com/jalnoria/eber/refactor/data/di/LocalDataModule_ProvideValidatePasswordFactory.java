/*
 * Supplies ValidatePassword by delegating to LocalDataModule.provideValidatePassword; the
 * validator is then one of the six arguments the sign-up use case bundle is built from.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.domain.usecase.signup.ValidatePassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideValidatePasswordFactory implements Factory<ValidatePassword> {
  private final LocalDataModule module;

  public LocalDataModule_ProvideValidatePasswordFactory(LocalDataModule module) {
    this.module = module;
  }

  @Override
  public ValidatePassword get() {
    return provideValidatePassword(module);
  }

  public static LocalDataModule_ProvideValidatePasswordFactory create(LocalDataModule module) {
    return new LocalDataModule_ProvideValidatePasswordFactory(module);
  }

  public static ValidatePassword provideValidatePassword(LocalDataModule instance) {
    // Throws a NullPointerException if the module returns null, so the sign-up factory never
    // receives a missing password validator from here.
    return Preconditions.checkNotNullFromProvides(instance.provideValidatePassword());
  }
}
