/*
 * Supplies a CreatePaymentRequestUseCase by passing a PaymentRequestDataSource from its provider
 * to InvoiceModule's provideCreatePaymentRequestUseCase. Each get call resolves the data source
 * and runs the module method again, so whether instances are shared depends on scoping outside
 * this class. The static method lets a caller build the use case from a data source it already
 * holds.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.PaymentRequestDataSource;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CreatePaymentRequestUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideCreatePaymentRequestUseCaseFactory implements Factory<CreatePaymentRequestUseCase> {
  /**
   * The module instance is reused for every get call.
   */
  private final InvoiceModule module;

  private final Provider<PaymentRequestDataSource> paymentRequestDataSourceProvider;

  public InvoiceModule_ProvideCreatePaymentRequestUseCaseFactory(InvoiceModule module,
      Provider<PaymentRequestDataSource> paymentRequestDataSourceProvider) {
    this.module = module;
    this.paymentRequestDataSourceProvider = paymentRequestDataSourceProvider;
  }

  @Override
  public CreatePaymentRequestUseCase get() {
    return provideCreatePaymentRequestUseCase(module, paymentRequestDataSourceProvider.get());
  }

  public static InvoiceModule_ProvideCreatePaymentRequestUseCaseFactory create(
      InvoiceModule module,
      Provider<PaymentRequestDataSource> paymentRequestDataSourceProvider) {
    return new InvoiceModule_ProvideCreatePaymentRequestUseCaseFactory(module, paymentRequestDataSourceProvider);
  }

  public static CreatePaymentRequestUseCase provideCreatePaymentRequestUseCase(
      InvoiceModule instance, PaymentRequestDataSource paymentRequestDataSource) {
    // A null from the module method raises NullPointerException here rather than reaching whatever
    // injects the use case.
    return Preconditions.checkNotNullFromProvides(instance.provideCreatePaymentRequestUseCase(paymentRequestDataSource));
  }
}
