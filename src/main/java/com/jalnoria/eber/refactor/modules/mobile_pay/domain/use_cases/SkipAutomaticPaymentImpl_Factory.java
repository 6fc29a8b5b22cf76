/*
 * Builds SkipAutomaticPaymentImpl instances for Dagger from a MobilePaymentRepository provider.
 * The constructor and create only store the provider, and get hands one repository to newInstance.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases;

import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkipAutomaticPaymentImpl_Factory implements Factory<SkipAutomaticPaymentImpl> {
  private final Provider<MobilePaymentRepository> repositoryProvider;

  public SkipAutomaticPaymentImpl_Factory(Provider<MobilePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SkipAutomaticPaymentImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static SkipAutomaticPaymentImpl_Factory create(
      Provider<MobilePaymentRepository> repositoryProvider) {
    return new SkipAutomaticPaymentImpl_Factory(repositoryProvider);
  }

  /**
   * Static so a caller that already holds a repository can build the use case without any
   * provider.
   */
  public static SkipAutomaticPaymentImpl newInstance(MobilePaymentRepository repository) {
    return new SkipAutomaticPaymentImpl(repository);
  }
}
