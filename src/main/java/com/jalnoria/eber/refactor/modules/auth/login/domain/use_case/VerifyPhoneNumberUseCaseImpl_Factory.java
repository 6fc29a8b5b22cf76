/*
 * Supplies VerifyPhoneNumberUseCaseImpl instances that take the same three dependencies as the
 * login use case: cipher helper, login repository and preference helper. create builds the factory
 * from providers. get reads each provider once per call and hands the values to newInstance, the
 * one place the constructor is invoked.
 */
package com.jalnoria.eber.refactor.modules.auth.login.domain.use_case;

import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository;
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

public final class VerifyPhoneNumberUseCaseImpl_Factory implements Factory<VerifyPhoneNumberUseCaseImpl> {
  /**
   * The providers are only read inside get, so building this factory creates none of the
   * dependencies.
   */
  private final Provider<CipherHelper> cipherHelperProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public VerifyPhoneNumberUseCaseImpl_Factory(Provider<CipherHelper> cipherHelperProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.cipherHelperProvider = cipherHelperProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public VerifyPhoneNumberUseCaseImpl get() {
    // A new use case object is built on every call; whether its dependencies are shared depends
    // only on what the providers return.
    return newInstance(cipherHelperProvider.get(), loginRepositoryProvider.get(), preferenceHelperProvider.get());
  }

  public static VerifyPhoneNumberUseCaseImpl_Factory create(
      Provider<CipherHelper> cipherHelperProvider, Provider<LoginRepository> loginRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new VerifyPhoneNumberUseCaseImpl_Factory(cipherHelperProvider, loginRepositoryProvider, preferenceHelperProvider);
  }

  public static VerifyPhoneNumberUseCaseImpl newInstance(CipherHelper cipherHelper,
      LoginRepository loginRepository, PreferenceHelper preferenceHelper) {
    return new VerifyPhoneNumberUseCaseImpl(cipherHelper, loginRepository, preferenceHelper);
  }
}
