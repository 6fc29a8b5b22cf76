/*
 * Supplies IsDigitalChangeActiveUseCase by passing a repository from the provider to
 * DigitalChangeDI.getIsDigitalChangeActiveUseCase. The repository provider is resolved again on
 * every get(), and no result is cached.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.di;

import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeRepository;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.IsDigitalChangeActiveUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigitalChangeDI_GetIsDigitalChangeActiveUseCaseFactory implements Factory<IsDigitalChangeActiveUseCase> {
  private final DigitalChangeDI module;

  private final Provider<DigitalChangeRepository> repositoryProvider;

  public DigitalChangeDI_GetIsDigitalChangeActiveUseCaseFactory(DigitalChangeDI module,
      Provider<DigitalChangeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsDigitalChangeActiveUseCase get() {
    return getIsDigitalChangeActiveUseCase(module, repositoryProvider.get());
  }

  public static DigitalChangeDI_GetIsDigitalChangeActiveUseCaseFactory create(
      DigitalChangeDI module, Provider<DigitalChangeRepository> repositoryProvider) {
    return new DigitalChangeDI_GetIsDigitalChangeActiveUseCaseFactory(module, repositoryProvider);
  }

  public static IsDigitalChangeActiveUseCase getIsDigitalChangeActiveUseCase(DigitalChangeDI instance,
      DigitalChangeRepository repository) {
    // The module's result goes through checkNotNullFromProvides, so a null from
    // getIsDigitalChangeActiveUseCase throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.getIsDigitalChangeActiveUseCase(repository));
  }
}
