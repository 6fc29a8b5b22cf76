/*
 * Creates RefundViewModel by calling its constructor directly with a RefundPagoMovilUseCase and a
 * RefundHistoryUseCase taken from two providers. The module factories delegate to a RefundModule
 * method, but this class does not. newInstance has no null check, so whatever the providers return
 * reaches the constructor unchanged.
 */
package com.jalnoria.eber.refactor.modules.refund.presentation;

import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundHistoryUseCase;
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundPagoMovilUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RefundViewModel_Factory implements Factory<RefundViewModel> {
  private final Provider<RefundPagoMovilUseCase> refundPagoMovilUseCaseProvider;

  private final Provider<RefundHistoryUseCase> refundHistoryUseCaseProvider;

  public RefundViewModel_Factory(Provider<RefundPagoMovilUseCase> refundPagoMovilUseCaseProvider,
      Provider<RefundHistoryUseCase> refundHistoryUseCaseProvider) {
    this.refundPagoMovilUseCaseProvider = refundPagoMovilUseCaseProvider;
    this.refundHistoryUseCaseProvider = refundHistoryUseCaseProvider;
  }

  @Override
  public RefundViewModel get() {
    // The pago movil use case goes first and the history use case second, matching the
    // constructor's parameter order. Each get resolves both providers again and builds a new view
    // model.
    return newInstance(refundPagoMovilUseCaseProvider.get(), refundHistoryUseCaseProvider.get());
  }

  public static RefundViewModel_Factory create(
      Provider<RefundPagoMovilUseCase> refundPagoMovilUseCaseProvider,
      Provider<RefundHistoryUseCase> refundHistoryUseCaseProvider) {
    return new RefundViewModel_Factory(refundPagoMovilUseCaseProvider, refundHistoryUseCaseProvider);
  }

  public static RefundViewModel newInstance(RefundPagoMovilUseCase refundPagoMovilUseCase,
      RefundHistoryUseCase refundHistoryUseCase) {
    // A new RefundViewModel is built on every call.
    return new RefundViewModel(refundPagoMovilUseCase, refundHistoryUseCase);
  }
}
