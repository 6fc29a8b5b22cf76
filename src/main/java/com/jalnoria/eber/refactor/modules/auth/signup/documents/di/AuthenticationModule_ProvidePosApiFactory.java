/*
 * Produces the AuthenticationApi for Dagger by giving a Retrofit instance from its provider to the
 * module's providePosApi method, refusing a null result.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.di;

import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.api.AuthenticationApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AuthenticationModule_ProvidePosApiFactory implements Factory<AuthenticationApi> {
  private final AuthenticationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthenticationModule_ProvidePosApiFactory(AuthenticationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationApi get() {
    // Retrofit is requested only when get() runs, so building the factory does not build Retrofit.
    return providePosApi(module, retrofitProvider.get());
  }

  public static AuthenticationModule_ProvidePosApiFactory create(AuthenticationModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthenticationModule_ProvidePosApiFactory(module, retrofitProvider);
  }

  public static AuthenticationApi providePosApi(AuthenticationModule instance, Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null for the API.
    return Preconditions.checkNotNull(instance.providePosApi(retrofit));
  }
}
