/*
 * Builds AuthenticationViewModel instances for Dagger from two use-case providers. The factory
 * only stores the providers and resolves nothing until get() runs. get() then pulls one
 * UploadDocumentsUseCase and one GetAuthenticationDetailsUseCase and hands them to newInstance,
 * the single place that calls the view model constructor. The static create and newInstance let
 * callers build the factory or the view model without holding an instance.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.GetAuthenticationDetailsUseCase;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.UploadDocumentsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthenticationViewModel_Factory implements Factory<AuthenticationViewModel> {
  private final Provider<UploadDocumentsUseCase> uploadDocumentsUseCaseProvider;

  private final Provider<GetAuthenticationDetailsUseCase> getAuthenticationDetailsUseCaseProvider;

  public AuthenticationViewModel_Factory(
      Provider<UploadDocumentsUseCase> uploadDocumentsUseCaseProvider,
      Provider<GetAuthenticationDetailsUseCase> getAuthenticationDetailsUseCaseProvider) {
    this.uploadDocumentsUseCaseProvider = uploadDocumentsUseCaseProvider;
    this.getAuthenticationDetailsUseCaseProvider = getAuthenticationDetailsUseCaseProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // Each call asks both providers again and returns a new view model. The upload use case is
    // requested before the details one because Java evaluates arguments left to right.
    return newInstance(uploadDocumentsUseCaseProvider.get(), getAuthenticationDetailsUseCaseProvider.get());
  }

  public static AuthenticationViewModel_Factory create(
      Provider<UploadDocumentsUseCase> uploadDocumentsUseCaseProvider,
      Provider<GetAuthenticationDetailsUseCase> getAuthenticationDetailsUseCaseProvider) {
    return new AuthenticationViewModel_Factory(uploadDocumentsUseCaseProvider, getAuthenticationDetailsUseCaseProvider);
  }

  public static AuthenticationViewModel newInstance(
      UploadDocumentsUseCase uploadDocumentsUseCase,
      GetAuthenticationDetailsUseCase getAuthenticationDetailsUseCase) {
    return new AuthenticationViewModel(uploadDocumentsUseCase, getAuthenticationDetailsUseCase);
  }
}
