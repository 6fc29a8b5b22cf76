/*
 * Assembles the SignUpUseCases bundle from six validators: email, name, last name, password, city
 * and phone number. Each validator comes from its own Provider. Each of these validator types also
 * has a single-purpose LocalDataModule factory in this document. get() resolves all six validators
 * before handing them to LocalDataModule.provideSignUpUseCases, so the bundle is only built once
 * every input exists.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.domain.usecase.signup.SignUpUseCases;
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateCity;
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateEmail;
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateLastname;
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateName;
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidatePassword;
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidatePhoneNumber;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideSignUpUseCasesFactory implements Factory<SignUpUseCases> {
  private final LocalDataModule module;

  private final Provider<ValidateEmail> validateEmailProvider;

  private final Provider<ValidateName> validateNameProvider;

  private final Provider<ValidateLastname> validateLastNameProvider;

  private final Provider<ValidatePassword> validatePasswordProvider;

  private final Provider<ValidateCity> validateCityProvider;

  private final Provider<ValidatePhoneNumber> validatePhoneNumberProvider;

  /**
   * The argument order is email, name, last name, password, city, phone number, and create() and
   * the static method use the same order. Because each parameter has a distinct type, putting
   * arguments in the wrong order fails to compile rather than silently mixing up validators.
   */
  public LocalDataModule_ProvideSignUpUseCasesFactory(LocalDataModule module,
      Provider<ValidateEmail> validateEmailProvider, Provider<ValidateName> validateNameProvider,
      Provider<ValidateLastname> validateLastNameProvider,
      Provider<ValidatePassword> validatePasswordProvider,
      Provider<ValidateCity> validateCityProvider,
      Provider<ValidatePhoneNumber> validatePhoneNumberProvider) {
    this.module = module;
    this.validateEmailProvider = validateEmailProvider;
    this.validateNameProvider = validateNameProvider;
    this.validateLastNameProvider = validateLastNameProvider;
    this.validatePasswordProvider = validatePasswordProvider;
    this.validateCityProvider = validateCityProvider;
    this.validatePhoneNumberProvider = validatePhoneNumberProvider;
  }

  @Override
  public SignUpUseCases get() {
    // All six providers are called on every get(), left to right in the listed order. If any
    // provider throws, construction stops before the module method runs. Nothing is kept between
    // calls.
    return provideSignUpUseCases(module, validateEmailProvider.get(), validateNameProvider.get(), validateLastNameProvider.get(), validatePasswordProvider.get(), validateCityProvider.get(), validatePhoneNumberProvider.get());
  }

  public static LocalDataModule_ProvideSignUpUseCasesFactory create(LocalDataModule module,
      Provider<ValidateEmail> validateEmailProvider, Provider<ValidateName> validateNameProvider,
      Provider<ValidateLastname> validateLastNameProvider,
      Provider<ValidatePassword> validatePasswordProvider,
      Provider<ValidateCity> validateCityProvider,
      Provider<ValidatePhoneNumber> validatePhoneNumberProvider) {
    return new LocalDataModule_ProvideSignUpUseCasesFactory(module, validateEmailProvider, validateNameProvider, validateLastNameProvider, validatePasswordProvider, validateCityProvider, validatePhoneNumberProvider);
  }

  public static SignUpUseCases provideSignUpUseCases(LocalDataModule instance,
      ValidateEmail validateEmail, ValidateName validateName, ValidateLastname validateLastname,
      ValidatePassword validatePassword, ValidateCity validateCity,
      ValidatePhoneNumber validatePhoneNumber) {
    // The module method receives resolved validator instances, not providers. A null result from
    // it becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpUseCases(validateEmail, validateName, validateLastname, validatePassword, validateCity, validatePhoneNumber));
  }
}
