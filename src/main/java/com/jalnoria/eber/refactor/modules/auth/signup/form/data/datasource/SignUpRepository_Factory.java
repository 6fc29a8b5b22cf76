package com.jalnoria.eber.refactor.modules.auth.signup.form.data.datasource;

import com.jalnoria.eber.refactor.modules.auth.signup.form.data.api.SignUpApi;

import ft.a_2;

import kr.e_2;

import app.util.PreferenceHelper;

/**
 * Creates a fresh SignUpRepository on each get() from the two providers; no instance is kept here.
 */
public final class SignUpRepository_Factory implements e_2<SignUpRepository> {
  private final a_2<PreferenceHelper> preferenceHelperProvider;

  private final a_2<SignUpApi> signUpApiProvider;

  public SignUpRepository_Factory(a_2<PreferenceHelper> preferenceHelperProvider,
      a_2<SignUpApi> signUpApiProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.signUpApiProvider = signUpApiProvider;
  }

  @Override
  public SignUpRepository get() {
    return newInstance(preferenceHelperProvider.get(), signUpApiProvider.get());
  }

  public static SignUpRepository_Factory create(
      a_2<PreferenceHelper> preferenceHelperProvider, a_2<SignUpApi> signUpApiProvider) {
    return new SignUpRepository_Factory(preferenceHelperProvider, signUpApiProvider);
  }

  /**
   * Argument order follows the SignUpRepository constructor: preference helper first, then the
   * API.
   */
  public static SignUpRepository newInstance(PreferenceHelper preferenceHelper, SignUpApi signUpApi) {
    return new SignUpRepository(preferenceHelper, signUpApi);
  }
}
