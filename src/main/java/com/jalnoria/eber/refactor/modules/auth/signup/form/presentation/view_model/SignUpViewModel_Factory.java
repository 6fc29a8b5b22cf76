/*
 * Dagger factory for SignUpViewModel that depends only on a SignUpUseCaseImpl provider, which it
 * stores and reads on each get().
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model;

import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.use_case.SignUpUseCaseImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<SignUpUseCaseImpl> signUpUseCaseImplProvider;

  public SignUpViewModel_Factory(Provider<SignUpUseCaseImpl> signUpUseCaseImplProvider) {
    this.signUpUseCaseImplProvider = signUpUseCaseImplProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Each call requests a use case and wraps it in a new SignUpViewModel. The dependency is typed
    // as the concrete SignUpUseCaseImpl rather than an interface.
    return newInstance(signUpUseCaseImplProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<SignUpUseCaseImpl> signUpUseCaseImplProvider) {
    return new SignUpViewModel_Factory(signUpUseCaseImplProvider);
  }

  public static SignUpViewModel newInstance(SignUpUseCaseImpl signUpUseCase) {
    return new SignUpViewModel(signUpUseCase);
  }
}
