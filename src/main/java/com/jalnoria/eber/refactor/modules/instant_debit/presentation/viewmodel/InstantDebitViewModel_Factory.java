/*
 * Builds InstantDebitViewModel instances for Dagger from three use-case providers. The constructor
 * and create only store the providers. Each get call asks every provider for a value and hands the
 * three results to newInstance, which calls the view model constructor. Whether each view model
 * gets fresh use cases or shared ones depends on how those providers are scoped.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitAccountUseCase;
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionCheckUseCase;
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InstantDebitViewModel_Factory implements Factory<InstantDebitViewModel> {
  /**
   * Providers are stored rather than their values, so the use cases are resolved only when get
   * runs, not when the factory is built.
   */
  private final Provider<DirectDebitAccountUseCase> directDebitAccountUseCaseProvider;

  private final Provider<DirectDebitTransactionUseCase> directDebitTransactionUseCaseProvider;

  private final Provider<DirectDebitTransactionCheckUseCase> directDebitTransactionCheckUseCaseProvider;

  public InstantDebitViewModel_Factory(
      Provider<DirectDebitAccountUseCase> directDebitAccountUseCaseProvider,
      Provider<DirectDebitTransactionUseCase> directDebitTransactionUseCaseProvider,
      Provider<DirectDebitTransactionCheckUseCase> directDebitTransactionCheckUseCaseProvider) {
    this.directDebitAccountUseCaseProvider = directDebitAccountUseCaseProvider;
    this.directDebitTransactionUseCaseProvider = directDebitTransactionUseCaseProvider;
    this.directDebitTransactionCheckUseCaseProvider = directDebitTransactionCheckUseCaseProvider;
  }

  @Override
  public InstantDebitViewModel get() {
    // Java evaluates arguments left to right, so the account use case is resolved first, then the
    // transaction and check use cases. If a provider throws, construction stops before any view
    // model exists.
    return newInstance(directDebitAccountUseCaseProvider.get(), directDebitTransactionUseCaseProvider.get(), directDebitTransactionCheckUseCaseProvider.get());
  }

  public static InstantDebitViewModel_Factory create(
      Provider<DirectDebitAccountUseCase> directDebitAccountUseCaseProvider,
      Provider<DirectDebitTransactionUseCase> directDebitTransactionUseCaseProvider,
      Provider<DirectDebitTransactionCheckUseCase> directDebitTransactionCheckUseCaseProvider) {
    return new InstantDebitViewModel_Factory(directDebitAccountUseCaseProvider, directDebitTransactionUseCaseProvider, directDebitTransactionCheckUseCaseProvider);
  }

  /**
   * Skips the providers entirely, so a caller that already holds the three use cases can build the
   * view model without the factory.
   */
  public static InstantDebitViewModel newInstance(
      DirectDebitAccountUseCase directDebitAccountUseCase,
      DirectDebitTransactionUseCase directDebitTransactionUseCase,
      DirectDebitTransactionCheckUseCase directDebitTransactionCheckUseCase) {
    return new InstantDebitViewModel(directDebitAccountUseCase, directDebitTransactionUseCase, directDebitTransactionCheckUseCase);
  }
}
