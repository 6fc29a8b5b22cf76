/*
 * Supplies SignUpApi for injection: get() fetches a Retrofit from the provider and passes it, with
 * the module, to the static provideSignUpApi. That static method calls the module and rejects a
 * null result, so get() and direct callers behave the same.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.modules.auth.signup.form.data.api.SignUpApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideSignUpApiFactory implements Factory<SignUpApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideSignUpApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    // The module is stored as given; a null module would only surface as a NullPointerException
    // later, when get() calls into it.
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SignUpApi get() {
    return provideSignUpApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideSignUpApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideSignUpApiFactory(module, retrofitProvider);
  }

  public static SignUpApi provideSignUpApi(RetrofitModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpApi(retrofit));
  }
}
