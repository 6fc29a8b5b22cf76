/*
 * Produces an IsDigitalChangeActiveApi by handing a Retrofit instance from its provider to
 * InvoiceModule's provideDigitalChangeApi. Each get call resolves Retrofit and calls the module
 * method again, so whether one API object is reused depends on scoping outside this class.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.modules.invoice.data.api.IsDigitalChangeActiveApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class InvoiceModule_ProvideDigitalChangeApiFactory implements Factory<IsDigitalChangeActiveApi> {
  private final InvoiceModule module;

  /**
   * Retrofit is resolved lazily, only when get runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public InvoiceModule_ProvideDigitalChangeApiFactory(InvoiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IsDigitalChangeActiveApi get() {
    return provideDigitalChangeApi(module, retrofitProvider.get());
  }

  public static InvoiceModule_ProvideDigitalChangeApiFactory create(InvoiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InvoiceModule_ProvideDigitalChangeApiFactory(module, retrofitProvider);
  }

  public static IsDigitalChangeActiveApi provideDigitalChangeApi(InvoiceModule instance,
      Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideDigitalChangeApi(retrofit));
  }
}
