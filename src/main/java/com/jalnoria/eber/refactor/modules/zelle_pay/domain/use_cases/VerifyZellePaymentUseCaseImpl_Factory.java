/*
 * Constructs VerifyZellePaymentUseCaseImpl directly from a ZellePaymentRepository, with no module
 * method and no null check in between. get resolves the repository from the provider on each call
 * and passes it to newInstance.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.domain.use_cases;

import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.ZellePaymentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VerifyZellePaymentUseCaseImpl_Factory implements Factory<VerifyZellePaymentUseCaseImpl> {
  /**
   * Resolved in get rather than stored as a value, so the repository is not built when the factory
   * is.
   */
  private final Provider<ZellePaymentRepository> repositoryProvider;

  public VerifyZellePaymentUseCaseImpl_Factory(Provider<ZellePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyZellePaymentUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static VerifyZellePaymentUseCaseImpl_Factory create(
      Provider<ZellePaymentRepository> repositoryProvider) {
    return new VerifyZellePaymentUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * get delegates here, and callers with a repository in hand can use it directly.
   */
  public static VerifyZellePaymentUseCaseImpl newInstance(ZellePaymentRepository repository) {
    return new VerifyZellePaymentUseCaseImpl(repository);
  }
}
