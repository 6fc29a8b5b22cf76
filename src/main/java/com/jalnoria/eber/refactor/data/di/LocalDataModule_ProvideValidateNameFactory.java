/*
 * Provides ValidateName for injection by invoking LocalDataModule.provideValidateName, which takes
 * no parameters.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateName;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideValidateNameFactory implements Factory<ValidateName> {
  private final LocalDataModule module;

  public LocalDataModule_ProvideValidateNameFactory(LocalDataModule module) {
    this.module = module;
  }

  @Override
  public ValidateName get() {
    return provideValidateName(module);
  }

  /**
   * create only wraps the constructor, so either route yields a factory bound to the given module.
   */
  public static LocalDataModule_ProvideValidateNameFactory create(LocalDataModule module) {
    return new LocalDataModule_ProvideValidateNameFactory(module);
  }

  public static ValidateName provideValidateName(LocalDataModule instance) {
    // A null module result raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideValidateName());
  }
}
