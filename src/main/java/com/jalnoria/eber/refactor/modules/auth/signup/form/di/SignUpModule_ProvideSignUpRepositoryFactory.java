/*
 * Turns SignUpModule's provideSignUpRepository method into a Dagger factory for SignUpRepository.
 * It keeps the module instance plus providers for Context, PreferenceHelper and SignUpApi. get()
 * resolves those three providers in that order and passes them, with the module, to the static
 * provideSignUpRepository, which calls the module method and rejects a null result. Unlike
 * SignUpRepository_Factory, which calls the constructor directly, this path lets the module decide
 * how the repository is built.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.di;

import android.content.Context;

import com.jalnoria.eber.refactor.modules.auth.signup.form.data.api.SignUpApi;
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.datasource.SignUpRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class SignUpModule_ProvideSignUpRepositoryFactory implements Factory<SignUpRepository> {
  private final SignUpModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SignUpApi> signUpApiProvider;

  public SignUpModule_ProvideSignUpRepositoryFactory(SignUpModule module,
      Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SignUpApi> signUpApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.signUpApiProvider = signUpApiProvider;
  }

  @Override
  public SignUpRepository get() {
    return provideSignUpRepository(module, contextProvider.get(), preferenceHelperProvider.get(), signUpApiProvider.get());
  }

  public static SignUpModule_ProvideSignUpRepositoryFactory create(SignUpModule module,
      Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SignUpApi> signUpApiProvider) {
    return new SignUpModule_ProvideSignUpRepositoryFactory(module, contextProvider, preferenceHelperProvider, signUpApiProvider);
  }

  public static SignUpRepository provideSignUpRepository(SignUpModule instance, Context context,
      PreferenceHelper preferenceHelper, SignUpApi signUpApi) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null repository from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpRepository(context, preferenceHelper, signUpApi));
  }
}
