/*
 * Builds VerifyPaymentUseCaseImpl instances for Dagger by passing a repository from the stored
 * provider to newInstance each time get is called.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases;

import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPaymentUseCaseImpl_Factory implements Factory<VerifyPaymentUseCaseImpl> {
  private final Provider<MobilePaymentRepository> repositoryProvider;

  /**
   * Only stores the provider, so no repository is requested until get runs.
   */
  public VerifyPaymentUseCaseImpl_Factory(Provider<MobilePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyPaymentUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static VerifyPaymentUseCaseImpl_Factory create(
      Provider<MobilePaymentRepository> repositoryProvider) {
    return new VerifyPaymentUseCaseImpl_Factory(repositoryProvider);
  }

  public static VerifyPaymentUseCaseImpl newInstance(MobilePaymentRepository repository) {
    return new VerifyPaymentUseCaseImpl(repository);
  }
}
