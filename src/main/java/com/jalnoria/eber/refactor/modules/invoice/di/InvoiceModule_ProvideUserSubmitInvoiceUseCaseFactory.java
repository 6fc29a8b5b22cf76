/*
 * Produces the UserSubmitInvoiceUseCase by passing an InvoiceSubmitDataSource to
 * InvoiceModule.provideUserSubmitInvoiceUseCase. That data source is the type the submit-invoice
 * data-source factory builds, so the use case sits directly on top of it. get() resolves the
 * provider on each call, and the static method null-checks what the module returns.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceSubmitDataSource;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.UserSubmitInvoiceUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideUserSubmitInvoiceUseCaseFactory implements Factory<UserSubmitInvoiceUseCase> {
  private final InvoiceModule module;

  private final Provider<InvoiceSubmitDataSource> invoiceSubmitDataSourceProvider;

  public InvoiceModule_ProvideUserSubmitInvoiceUseCaseFactory(InvoiceModule module,
      Provider<InvoiceSubmitDataSource> invoiceSubmitDataSourceProvider) {
    this.module = module;
    this.invoiceSubmitDataSourceProvider = invoiceSubmitDataSourceProvider;
  }

  @Override
  public UserSubmitInvoiceUseCase get() {
    // The data source is fetched only when a use case is requested, not when the factory is
    // created.
    return provideUserSubmitInvoiceUseCase(module, invoiceSubmitDataSourceProvider.get());
  }

  public static InvoiceModule_ProvideUserSubmitInvoiceUseCaseFactory create(InvoiceModule module,
      Provider<InvoiceSubmitDataSource> invoiceSubmitDataSourceProvider) {
    // create is an alias for the constructor; it adds no validation or caching.
    return new InvoiceModule_ProvideUserSubmitInvoiceUseCaseFactory(module, invoiceSubmitDataSourceProvider);
  }

  public static UserSubmitInvoiceUseCase provideUserSubmitInvoiceUseCase(InvoiceModule module,
      InvoiceSubmitDataSource invoiceSubmitDataSource) {
    // A null from the module method triggers a NullPointerException from checkNotNullFromProvides
    // instead of handing null to the view model.
    return Preconditions.checkNotNullFromProvides(module.provideUserSubmitInvoiceUseCase(invoiceSubmitDataSource));
  }
}
