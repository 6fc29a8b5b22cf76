/*
 * Obtains ValidateLastname from LocalDataModule.provideValidateLastname and nothing else; the
 * module reference is the only state this factory keeps.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateLastname;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideValidateLastnameFactory implements Factory<ValidateLastname> {
  private final LocalDataModule module;

  public LocalDataModule_ProvideValidateLastnameFactory(LocalDataModule module) {
    this.module = module;
  }

  @Override
  public ValidateLastname get() {
    // Each call goes back to the module, so the factory itself never caches a validator.
    return provideValidateLastname(module);
  }

  public static LocalDataModule_ProvideValidateLastnameFactory create(LocalDataModule module) {
    return new LocalDataModule_ProvideValidateLastnameFactory(module);
  }

  public static ValidateLastname provideValidateLastname(LocalDataModule instance) {
    // A null result fails fast here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideValidateLastname());
  }
}
