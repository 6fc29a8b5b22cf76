/*
 * Supplies a GetUserInvoiceApi for Dagger: get() resolves a Retrofit from its provider and passes
 * it to InvoiceModule.provideUserInvoiceApi through the static method, which rejects a null
 * result.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.modules.invoice.data.api.GetUserInvoiceApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class InvoiceModule_ProvideUserInvoiceApiFactory implements Factory<GetUserInvoiceApi> {
  private final InvoiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InvoiceModule_ProvideUserInvoiceApiFactory(InvoiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetUserInvoiceApi get() {
    // The Retrofit provider is read on every call, so each get() asks the module again for an API
    // built from whatever Retrofit that provider returns.
    return provideUserInvoiceApi(module, retrofitProvider.get());
  }

  public static InvoiceModule_ProvideUserInvoiceApiFactory create(InvoiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InvoiceModule_ProvideUserInvoiceApiFactory(module, retrofitProvider);
  }

  public static GetUserInvoiceApi provideUserInvoiceApi(InvoiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideUserInvoiceApi(retrofit));
  }
}
