/*
 * Builds a GetAuthenticationDetailsUseCase for Dagger from a LocalDataSource and an
 * AuthenticationDataSource, both drawn from providers and passed to the module's
 * provideGetAuthenticationDetailsUseCase method. The module and the providers are fixed at
 * construction. The static create and provide methods let callers build either the factory or the
 * value without going through the constructor or get().
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource.AuthenticationDataSource;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.GetAuthenticationDetailsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideGetAuthenticationDetailsUseCaseFactory implements Factory<GetAuthenticationDetailsUseCase> {
  private final AuthenticationModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<AuthenticationDataSource> authenticationDataSourceProvider;

  public AuthenticationModule_ProvideGetAuthenticationDetailsUseCaseFactory(
      AuthenticationModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<AuthenticationDataSource> authenticationDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.authenticationDataSourceProvider = authenticationDataSourceProvider;
  }

  @Override
  public GetAuthenticationDetailsUseCase get() {
    // Arguments are evaluated left to right, so the local data source is obtained before the
    // authentication data source. Both are fetched anew on every call.
    return provideGetAuthenticationDetailsUseCase(module, localDataSourceProvider.get(), authenticationDataSourceProvider.get());
  }

  public static AuthenticationModule_ProvideGetAuthenticationDetailsUseCaseFactory create(
      AuthenticationModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<AuthenticationDataSource> authenticationDataSourceProvider) {
    return new AuthenticationModule_ProvideGetAuthenticationDetailsUseCaseFactory(module, localDataSourceProvider, authenticationDataSourceProvider);
  }

  public static GetAuthenticationDetailsUseCase provideGetAuthenticationDetailsUseCase(
      AuthenticationModule instance, LocalDataSource localDataSource,
      AuthenticationDataSource authenticationDataSource) {
    // A null use case from the module becomes a NullPointerException here and is never handed to
    // the injection site.
    return Preconditions.checkNotNull(instance.provideGetAuthenticationDetailsUseCase(localDataSource, authenticationDataSource));
  }
}
