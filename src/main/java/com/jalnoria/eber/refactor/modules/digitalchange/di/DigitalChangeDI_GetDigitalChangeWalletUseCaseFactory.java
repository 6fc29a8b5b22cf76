/*
 * Supplies GetDigitalChangeWallet by calling DigitalChangeDI.getDigitalChangeWalletUseCase with a
 * repository taken from the injected provider. Nothing is cached here: each get() asks the
 * provider for a repository and calls the module again.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.di;

import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeRepository;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.GetDigitalChangeWallet;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigitalChangeDI_GetDigitalChangeWalletUseCaseFactory implements Factory<GetDigitalChangeWallet> {
  private final DigitalChangeDI module;

  private final Provider<DigitalChangeRepository> repositoryProvider;

  public DigitalChangeDI_GetDigitalChangeWalletUseCaseFactory(DigitalChangeDI module,
      Provider<DigitalChangeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDigitalChangeWallet get() {
    return getDigitalChangeWalletUseCase(module, repositoryProvider.get());
  }

  public static DigitalChangeDI_GetDigitalChangeWalletUseCaseFactory create(DigitalChangeDI module,
      Provider<DigitalChangeRepository> repositoryProvider) {
    return new DigitalChangeDI_GetDigitalChangeWalletUseCaseFactory(module, repositoryProvider);
  }

  public static GetDigitalChangeWallet getDigitalChangeWalletUseCase(DigitalChangeDI instance,
      DigitalChangeRepository repository) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null use case.
    return Preconditions.checkNotNullFromProvides(instance.getDigitalChangeWalletUseCase(repository));
  }
}
