/*
 * Creates LoginViewModel objects from providers of the login use case, the phone verification use
 * case and the server check use case. create stores the three providers in a new factory. get
 * resolves them once per call, in declaration order, and passes the results to newInstance, which
 * calls the view model constructor.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model;

import com.jalnoria.eber.refactor.modules.auth.login.domain.use_case.LogInUseCaseImpl;
import com.jalnoria.eber.refactor.modules.auth.login.domain.use_case.VerifyPhoneNumberUseCaseImpl;
import com.jalnoria.eber.refactor.modules.check_server.domain.CheckServerUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The two use case providers are typed to the concrete classes, so bindings must exist for
   * LogInUseCaseImpl and VerifyPhoneNumberUseCaseImpl themselves, which their own factories can
   * supply.
   */
  private final Provider<LogInUseCaseImpl> logInUseCaseProvider;

  private final Provider<VerifyPhoneNumberUseCaseImpl> verifyPhoneNumberUseCaseProvider;

  private final Provider<CheckServerUseCase> checkServerUseCaseProvider;

  public LoginViewModel_Factory(Provider<LogInUseCaseImpl> logInUseCaseProvider,
      Provider<VerifyPhoneNumberUseCaseImpl> verifyPhoneNumberUseCaseProvider,
      Provider<CheckServerUseCase> checkServerUseCaseProvider) {
    this.logInUseCaseProvider = logInUseCaseProvider;
    this.verifyPhoneNumberUseCaseProvider = verifyPhoneNumberUseCaseProvider;
    this.checkServerUseCaseProvider = checkServerUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call builds a separate view model with dependencies requested afresh from the
    // providers.
    return newInstance(logInUseCaseProvider.get(), verifyPhoneNumberUseCaseProvider.get(), checkServerUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LogInUseCaseImpl> logInUseCaseProvider,
      Provider<VerifyPhoneNumberUseCaseImpl> verifyPhoneNumberUseCaseProvider,
      Provider<CheckServerUseCase> checkServerUseCaseProvider) {
    return new LoginViewModel_Factory(logInUseCaseProvider, verifyPhoneNumberUseCaseProvider, checkServerUseCaseProvider);
  }

  public static LoginViewModel newInstance(LogInUseCaseImpl logInUseCase,
      VerifyPhoneNumberUseCaseImpl verifyPhoneNumberUseCase,
      CheckServerUseCase checkServerUseCase) {
    return new LoginViewModel(logInUseCase, verifyPhoneNumberUseCase, checkServerUseCase);
  }
}
