/*
 * Supplies a UserSubmitInvoiceApi for Dagger by resolving a Retrofit and passing it to
 * InvoiceModule.provideUserSubmitInvoiceApi. The static create and provide methods let callers
 * build the factory, or the API itself, without an instance.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.modules.invoice.data.api.UserSubmitInvoiceApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class InvoiceModule_ProvideUserSubmitInvoiceApiFactory implements Factory<UserSubmitInvoiceApi> {
  private final InvoiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InvoiceModule_ProvideUserSubmitInvoiceApiFactory(InvoiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserSubmitInvoiceApi get() {
    // Retrofit is resolved only here, at request time, not when the factory is constructed.
    return provideUserSubmitInvoiceApi(module, retrofitProvider.get());
  }

  public static InvoiceModule_ProvideUserSubmitInvoiceApiFactory create(InvoiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InvoiceModule_ProvideUserSubmitInvoiceApiFactory(module, retrofitProvider);
  }

  public static UserSubmitInvoiceApi provideUserSubmitInvoiceApi(InvoiceModule module,
      Retrofit retrofit) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(module.provideUserSubmitInvoiceApi(retrofit));
  }
}
