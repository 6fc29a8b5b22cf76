/*
 * Provides the VerifyZelleUseCase port by calling ZellePaymentModule.provideMobilePaymentUseCases
 * with a repository taken from its provider. If repositoryProvider is backed by the repository
 * factory, one get call here also resolves that repository and both data sources beneath it. The
 * result is checked for null before it is returned.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.di;

import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.VerifyZelleUseCase;
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.ZellePaymentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZellePaymentModule_ProvideMobilePaymentUseCasesFactory implements Factory<VerifyZelleUseCase> {
  private final ZellePaymentModule module;

  /**
   * Queried once per get, so the use case receives whatever repository the provider yields at that
   * call.
   */
  private final Provider<ZellePaymentRepository> repositoryProvider;

  public ZellePaymentModule_ProvideMobilePaymentUseCasesFactory(ZellePaymentModule module,
      Provider<ZellePaymentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyZelleUseCase get() {
    return provideMobilePaymentUseCases(module, repositoryProvider.get());
  }

  public static ZellePaymentModule_ProvideMobilePaymentUseCasesFactory create(
      ZellePaymentModule module, Provider<ZellePaymentRepository> repositoryProvider) {
    return new ZellePaymentModule_ProvideMobilePaymentUseCasesFactory(module, repositoryProvider);
  }

  public static VerifyZelleUseCase provideMobilePaymentUseCases(ZellePaymentModule instance,
      ZellePaymentRepository repository) {
    // Throws rather than returning null when the module method yields no use case.
    return Preconditions.checkNotNullFromProvides(instance.provideMobilePaymentUseCases(repository));
  }
}
