/*
 * Supplies SignUpRepository objects for Dagger by holding providers for PreferenceHelper and
 * SignUpApi and resolving them only when get() is called. get() and the static newInstance share
 * one construction path. A change to the repository's constructor arguments therefore has to be
 * matched in newInstance and in the provider fields.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.data.datasource;

import com.jalnoria.eber.refactor.modules.auth.signup.form.data.api.SignUpApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

public final class SignUpRepository_Factory implements Factory<SignUpRepository> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SignUpApi> signUpApiProvider;

  public SignUpRepository_Factory(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SignUpApi> signUpApiProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.signUpApiProvider = signUpApiProvider;
  }

  @Override
  public SignUpRepository get() {
    // Builds a new repository on every call; this factory caches no instance.
    return newInstance(preferenceHelperProvider.get(), signUpApiProvider.get());
  }

  public static SignUpRepository_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider, Provider<SignUpApi> signUpApiProvider) {
    return new SignUpRepository_Factory(preferenceHelperProvider, signUpApiProvider);
  }

  public static SignUpRepository newInstance(PreferenceHelper preferenceHelper, SignUpApi signUpApi) {
    return new SignUpRepository(preferenceHelper, signUpApi);
  }
}
