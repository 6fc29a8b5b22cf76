/*
 * Creates SignUpUseCaseImpl for Dagger from providers of CipherHelper, SignUpRepository and
 * PreferenceHelper. The providers are stored at construction and read only in get(), which passes
 * one instance of each to newInstance and from there to the SignUpUseCaseImpl constructor.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.domain.use_case;

import com.jalnoria.eber.refactor.modules.auth.signup.form.data.datasource.SignUpRepository;
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

public final class SignUpUseCaseImpl_Factory implements Factory<SignUpUseCaseImpl> {
  private final Provider<CipherHelper> cipherHelperProvider;

  private final Provider<SignUpRepository> signUpRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SignUpUseCaseImpl_Factory(Provider<CipherHelper> cipherHelperProvider,
      Provider<SignUpRepository> signUpRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.cipherHelperProvider = cipherHelperProvider;
    this.signUpRepositoryProvider = signUpRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public SignUpUseCaseImpl get() {
    // Providers are resolved left to right: the cipher helper first, then the repository, then the
    // preferences. If any of them fails, the build stops before the constructor runs; each
    // successful call yields a fresh use case object.
    return newInstance(cipherHelperProvider.get(), signUpRepositoryProvider.get(), preferenceHelperProvider.get());
  }

  public static SignUpUseCaseImpl_Factory create(Provider<CipherHelper> cipherHelperProvider,
      Provider<SignUpRepository> signUpRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SignUpUseCaseImpl_Factory(cipherHelperProvider, signUpRepositoryProvider, preferenceHelperProvider);
  }

  public static SignUpUseCaseImpl newInstance(CipherHelper cipherHelper,
      SignUpRepository signUpRepository, PreferenceHelper preferenceHelper) {
    return new SignUpUseCaseImpl(cipherHelper, signUpRepository, preferenceHelper);
  }
}
