/*
 * Creates InvoiceViewModel instances from six use cases: fetching the user invoice, checking
 * whether digital change is active, submitting the invoice, checking a transaction, getting all
 * cards and creating a payment request. get() resolves all six providers and forwards the results
 * to newInstance, which calls the view model constructor directly. No InvoiceModule is involved
 * and no null check is applied.
 */
package com.jalnoria.eber.refactor.modules.invoice.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CheckTransactionUseCase;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CreatePaymentRequestUseCase;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetAllCardUseCase;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetUserInvoiceUseCase;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.IsDigitalChangeActiveUseCase;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.UserSubmitInvoiceUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InvoiceViewModel_Factory implements Factory<InvoiceViewModel> {
  private final Provider<GetUserInvoiceUseCase> getUserInvoiceUseCaseProvider;

  /**
   * Supplies the IsDigitalChangeActiveUseCase, the second constructor argument.
   */
  private final Provider<IsDigitalChangeActiveUseCase> getIsDigitalChangeActiveUseCaseProvider;

  /**
   * Supplies the UserSubmitInvoiceUseCase, which
   * InvoiceModule_ProvideUserSubmitInvoiceUseCaseFactory produces through the module.
   */
  private final Provider<UserSubmitInvoiceUseCase> getUserSubmitInvoiceUseCaseProvider;

  private final Provider<CheckTransactionUseCase> getCheckTransactionUseCaseProvider;

  /**
   * Supplies the GetAllCardUseCase, the fifth constructor argument.
   */
  private final Provider<GetAllCardUseCase> getAllCardUseCaseProvider;

  /**
   * Supplies the CreatePaymentRequestUseCase, passed last to the view model constructor.
   */
  private final Provider<CreatePaymentRequestUseCase> getPaymentRequestUseCaseProvider;

  public InvoiceViewModel_Factory(Provider<GetUserInvoiceUseCase> getUserInvoiceUseCaseProvider,
      Provider<IsDigitalChangeActiveUseCase> getIsDigitalChangeActiveUseCaseProvider,
      Provider<UserSubmitInvoiceUseCase> getUserSubmitInvoiceUseCaseProvider,
      Provider<CheckTransactionUseCase> getCheckTransactionUseCaseProvider,
      Provider<GetAllCardUseCase> getAllCardUseCaseProvider,
      Provider<CreatePaymentRequestUseCase> getPaymentRequestUseCaseProvider) {
    this.getUserInvoiceUseCaseProvider = getUserInvoiceUseCaseProvider;
    this.getIsDigitalChangeActiveUseCaseProvider = getIsDigitalChangeActiveUseCaseProvider;
    this.getUserSubmitInvoiceUseCaseProvider = getUserSubmitInvoiceUseCaseProvider;
    this.getCheckTransactionUseCaseProvider = getCheckTransactionUseCaseProvider;
    this.getAllCardUseCaseProvider = getAllCardUseCaseProvider;
    this.getPaymentRequestUseCaseProvider = getPaymentRequestUseCaseProvider;
  }

  @Override
  public InvoiceViewModel get() {
    // Each call resolves all six providers and then runs newInstance, which always executes new
    // InvoiceViewModel, so every get() returns a distinct view model even when the use cases
    // behind it are shared.
    return newInstance(getUserInvoiceUseCaseProvider.get(), getIsDigitalChangeActiveUseCaseProvider.get(), getUserSubmitInvoiceUseCaseProvider.get(), getCheckTransactionUseCaseProvider.get(), getAllCardUseCaseProvider.get(), getPaymentRequestUseCaseProvider.get());
  }

  /**
   * create only forwards the six providers to the constructor in the same order; it resolves none
   * of them.
   */
  public static InvoiceViewModel_Factory create(
      Provider<GetUserInvoiceUseCase> getUserInvoiceUseCaseProvider,
      Provider<IsDigitalChangeActiveUseCase> getIsDigitalChangeActiveUseCaseProvider,
      Provider<UserSubmitInvoiceUseCase> getUserSubmitInvoiceUseCaseProvider,
      Provider<CheckTransactionUseCase> getCheckTransactionUseCaseProvider,
      Provider<GetAllCardUseCase> getAllCardUseCaseProvider,
      Provider<CreatePaymentRequestUseCase> getPaymentRequestUseCaseProvider) {
    return new InvoiceViewModel_Factory(getUserInvoiceUseCaseProvider, getIsDigitalChangeActiveUseCaseProvider, getUserSubmitInvoiceUseCaseProvider, getCheckTransactionUseCaseProvider, getAllCardUseCaseProvider, getPaymentRequestUseCaseProvider);
  }

  /**
   * newInstance bypasses the providers and builds the view model from ready instances. Because it
   * calls a constructor rather than a module method, it cannot return null, and unlike the module
   * factories it has no checkNotNullFromProvides step.
   */
  public static InvoiceViewModel newInstance(GetUserInvoiceUseCase getUserInvoiceUseCase,
      IsDigitalChangeActiveUseCase getIsDigitalChangeActiveUseCase,
      UserSubmitInvoiceUseCase getUserSubmitInvoiceUseCase,
      CheckTransactionUseCase getCheckTransactionUseCase, GetAllCardUseCase getAllCardUseCase,
      CreatePaymentRequestUseCase getPaymentRequestUseCase) {
    // The arguments follow the constructor's parameter order. Since all six have distinct types,
    // passing them in a different order would fail to compile rather than silently swap
    // dependencies.
    return new InvoiceViewModel(getUserInvoiceUseCase, getIsDigitalChangeActiveUseCase, getUserSubmitInvoiceUseCase, getCheckTransactionUseCase, getAllCardUseCase, getPaymentRequestUseCase);
  }
}
