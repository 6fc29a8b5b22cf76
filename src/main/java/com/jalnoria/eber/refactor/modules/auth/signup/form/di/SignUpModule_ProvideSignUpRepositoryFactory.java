package com.jalnoria.eber.refactor.modules.auth.signup.form.di;

import android.content.Context;

import com.jalnoria.eber.refactor.modules.auth.signup.form.data.api.SignUpApi;
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.datasource.SignUpRepository;

import ft.a_2;

import kr.e_2;
import kr.h_2;

import app.util.PreferenceHelper;

/**
 * Unlike SignUpRepository_Factory, this gets the repository from
 * SignUpModule.provideSignUpRepository, which also needs a Context.
 */
public final class SignUpModule_ProvideSignUpRepositoryFactory implements e_2<SignUpRepository> {
  private final SignUpModule module;

  private final a_2<Context> contextProvider;

  private final a_2<PreferenceHelper> preferenceHelperProvider;

  private final a_2<SignUpApi> signUpApiProvider;

  public SignUpModule_ProvideSignUpRepositoryFactory(SignUpModule module,
      a_2<Context> contextProvider, a_2<PreferenceHelper> preferenceHelperProvider,
      a_2<SignUpApi> signUpApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.signUpApiProvider = signUpApiProvider;
  }

  @Override
  public SignUpRepository get() {
    // All three providers are read on every call, so each get() asks the module for a repository
    // again.
    return provideSignUpRepository(module, contextProvider.get(), preferenceHelperProvider.get(), signUpApiProvider.get());
  }

  public static SignUpModule_ProvideSignUpRepositoryFactory create(SignUpModule module,
      a_2<Context> contextProvider, a_2<PreferenceHelper> preferenceHelperProvider,
      a_2<SignUpApi> signUpApiProvider) {
    return new SignUpModule_ProvideSignUpRepositoryFactory(module, contextProvider, preferenceHelperProvider, signUpApiProvider);
  }

  /**
   * Taking the module as a parameter lets callers reuse one SignUpModule instance without going
   * through a factory.
   */
  public static SignUpRepository provideSignUpRepository(SignUpModule instance, Context context,
      PreferenceHelper preferenceHelper, SignUpApi signUpApi) {
    return h_2.d(instance.provideSignUpRepository(context, preferenceHelper, signUpApi));
  }
}
