/*
 * Supplies an UploadDocumentsUseCase to Dagger, built by the module's
 * provideUploadDocumentsUseCase from a LocalDataSource and an AuthenticationDataSource taken from
 * providers. The constructor stores the module and the providers. get() resolves the two inputs
 * and defers to the static provide method, which rejects a null result.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource.AuthenticationDataSource;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.UploadDocumentsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideUploadDocumentsUseCaseFactory implements Factory<UploadDocumentsUseCase> {
  private final AuthenticationModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<AuthenticationDataSource> authenticationDataSourceProvider;

  public AuthenticationModule_ProvideUploadDocumentsUseCaseFactory(AuthenticationModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<AuthenticationDataSource> authenticationDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.authenticationDataSourceProvider = authenticationDataSourceProvider;
  }

  @Override
  public UploadDocumentsUseCase get() {
    // Each call pulls both data sources from their providers, the local one first, so nothing is
    // held between calls.
    return provideUploadDocumentsUseCase(module, localDataSourceProvider.get(), authenticationDataSourceProvider.get());
  }

  public static AuthenticationModule_ProvideUploadDocumentsUseCaseFactory create(
      AuthenticationModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<AuthenticationDataSource> authenticationDataSourceProvider) {
    return new AuthenticationModule_ProvideUploadDocumentsUseCaseFactory(module, localDataSourceProvider, authenticationDataSourceProvider);
  }

  public static UploadDocumentsUseCase provideUploadDocumentsUseCase(AuthenticationModule instance,
      LocalDataSource localDataSource, AuthenticationDataSource authenticationDataSource) {
    // Preconditions.checkNotNull raises a NullPointerException when the module yields null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideUploadDocumentsUseCase(localDataSource, authenticationDataSource));
  }
}
