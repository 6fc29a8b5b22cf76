package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model;

import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.use_case.SignUpUseCaseImpl;

import ft.a_2;

import kr.e_2;

/**
 * Builds one SignUpViewModel per get() and asks for the concrete SignUpUseCaseImpl, so a binding
 * must exist for that class.
 */
public final class SignUpViewModel_Factory implements e_2<SignUpViewModel> {
  private final a_2<SignUpUseCaseImpl> signUpUseCaseImplProvider;

  public SignUpViewModel_Factory(a_2<SignUpUseCaseImpl> signUpUseCaseImplProvider) {
    this.signUpUseCaseImplProvider = signUpUseCaseImplProvider;
  }

  @Override
  public SignUpViewModel get() {
    return newInstance(signUpUseCaseImplProvider.get());
  }

  public static SignUpViewModel_Factory create(
      a_2<SignUpUseCaseImpl> signUpUseCaseImplProvider) {
    return new SignUpViewModel_Factory(signUpUseCaseImplProvider);
  }

  /**
   * Static entry point for callers that already hold a use case.
   */
  public static SignUpViewModel newInstance(SignUpUseCaseImpl signUpUseCase) {
    return new SignUpViewModel(signUpUseCase);
  }
}
