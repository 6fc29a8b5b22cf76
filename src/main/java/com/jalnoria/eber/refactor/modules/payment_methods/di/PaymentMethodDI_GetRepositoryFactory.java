/*
 * Produces the PaymentMethodRepository binding by resolving the combined PaymentMethodDataSource
 * and passing it to the module's getRepository method. The repository it returns is what every
 * payment method use case factory takes from its repository provider. A separate factory builds
 * PaymentMethodRepositoryImpl straight from its constructor, whereas this one leaves the choice of
 * implementation to the module.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodDataSource;
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodDI_GetRepositoryFactory implements Factory<PaymentMethodRepository> {
  private final PaymentMethodDI module;

  private final Provider<PaymentMethodDataSource> dataSourceProvider;

  public PaymentMethodDI_GetRepositoryFactory(PaymentMethodDI module,
      Provider<PaymentMethodDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PaymentMethodRepository get() {
    return getRepository(module, dataSourceProvider.get());
  }

  public static PaymentMethodDI_GetRepositoryFactory create(PaymentMethodDI module,
      Provider<PaymentMethodDataSource> dataSourceProvider) {
    return new PaymentMethodDI_GetRepositoryFactory(module, dataSourceProvider);
  }

  public static PaymentMethodRepository getRepository(PaymentMethodDI instance,
      PaymentMethodDataSource dataSource) {
    // checkNotNullFromProvides throws a NullPointerException if getRepository returns null, so no
    // use case is built on a null repository.
    return Preconditions.checkNotNullFromProvides(instance.getRepository(dataSource));
  }
}
