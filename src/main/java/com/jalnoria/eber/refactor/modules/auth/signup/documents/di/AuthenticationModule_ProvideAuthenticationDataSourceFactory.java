/*
 * Supplies an AuthenticationDataSource to Dagger by taking an AuthenticationApi from its provider
 * and passing it to the module's provideAuthenticationDataSource method, which must not return
 * null. The factory holds no instance itself, so every get() call asks the module again.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.di;

import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.api.AuthenticationApi;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource.AuthenticationDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideAuthenticationDataSourceFactory implements Factory<AuthenticationDataSource> {
  private final AuthenticationModule module;

  private final Provider<AuthenticationApi> apiProvider;

  public AuthenticationModule_ProvideAuthenticationDataSourceFactory(AuthenticationModule module,
      Provider<AuthenticationApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthenticationDataSource get() {
    // The API is resolved on each call, not at construction, and then handed to the static helper
    // below.
    return provideAuthenticationDataSource(module, apiProvider.get());
  }

  public static AuthenticationModule_ProvideAuthenticationDataSourceFactory create(
      AuthenticationModule module, Provider<AuthenticationApi> apiProvider) {
    return new AuthenticationModule_ProvideAuthenticationDataSourceFactory(module, apiProvider);
  }

  public static AuthenticationDataSource provideAuthenticationDataSource(
      AuthenticationModule instance, AuthenticationApi api) {
    // Dagger's checkNotNull throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(instance.provideAuthenticationDataSource(api));
  }
}
