/*
 * Assembles a SignUpUseCases bundle from six validators (name, last name, email, password, city,
 * phone number) for injection. The factory stores one Provider per validator and resolves all six
 * only when get() runs, then passes them to newInstance, which calls the SignUpUseCases
 * constructor. Argument order is fixed and matches across the constructor, create(), get() and
 * newInstance, so adding or reordering a validator means editing all four together.
 */
package com.jalnoria.eber.refactor.domain.usecase.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpUseCases_Factory implements Factory<SignUpUseCases> {
  /**
   * One Provider per validator; none is read before get(), so building the factory does not create
   * any validator.
   */
  private final Provider<ValidateName> validateNameUseCaseProvider;

  private final Provider<ValidateLastname> validateLastnameUseCaseProvider;

  private final Provider<ValidateEmail> validateEmailUseCaseProvider;

  private final Provider<ValidatePassword> validatePasswordUseCaseProvider;

  private final Provider<ValidateCity> validateCityUseCaseProvider;

  private final Provider<ValidatePhoneNumber> validatePhoneNumberUseCaseProvider;

  public SignUpUseCases_Factory(Provider<ValidateName> validateNameUseCaseProvider,
      Provider<ValidateLastname> validateLastnameUseCaseProvider,
      Provider<ValidateEmail> validateEmailUseCaseProvider,
      Provider<ValidatePassword> validatePasswordUseCaseProvider,
      Provider<ValidateCity> validateCityUseCaseProvider,
      Provider<ValidatePhoneNumber> validatePhoneNumberUseCaseProvider) {
    this.validateNameUseCaseProvider = validateNameUseCaseProvider;
    this.validateLastnameUseCaseProvider = validateLastnameUseCaseProvider;
    this.validateEmailUseCaseProvider = validateEmailUseCaseProvider;
    this.validatePasswordUseCaseProvider = validatePasswordUseCaseProvider;
    this.validateCityUseCaseProvider = validateCityUseCaseProvider;
    this.validatePhoneNumberUseCaseProvider = validatePhoneNumberUseCaseProvider;
  }

  @Override
  public SignUpUseCases get() {
    // Validators are fetched in declaration order, name first and phone number last; each call
    // yields a new SignUpUseCases, while the validators inside may or may not be shared, as their
    // Providers decide.
    return newInstance(validateNameUseCaseProvider.get(), validateLastnameUseCaseProvider.get(), validateEmailUseCaseProvider.get(), validatePasswordUseCaseProvider.get(), validateCityUseCaseProvider.get(), validatePhoneNumberUseCaseProvider.get());
  }

  public static SignUpUseCases_Factory create(
      Provider<ValidateName> validateNameUseCaseProvider,
      Provider<ValidateLastname> validateLastnameUseCaseProvider,
      Provider<ValidateEmail> validateEmailUseCaseProvider,
      Provider<ValidatePassword> validatePasswordUseCaseProvider,
      Provider<ValidateCity> validateCityUseCaseProvider,
      Provider<ValidatePhoneNumber> validatePhoneNumberUseCaseProvider) {
    return new SignUpUseCases_Factory(validateNameUseCaseProvider, validateLastnameUseCaseProvider, validateEmailUseCaseProvider, validatePasswordUseCaseProvider, validateCityUseCaseProvider, validatePhoneNumberUseCaseProvider);
  }

  /**
   * Public so callers can build the bundle from validators they already hold, bypassing the
   * Providers entirely.
   */
  public static SignUpUseCases newInstance(ValidateName validateNameUseCase,
      ValidateLastname validateLastnameUseCase, ValidateEmail validateEmailUseCase,
      ValidatePassword validatePasswordUseCase, ValidateCity validateCityUseCase,
      ValidatePhoneNumber validatePhoneNumberUseCase) {
    return new SignUpUseCases(validateNameUseCase, validateLastnameUseCase, validateEmailUseCase, validatePasswordUseCase, validateCityUseCase, validatePhoneNumberUseCase);
  }
}
