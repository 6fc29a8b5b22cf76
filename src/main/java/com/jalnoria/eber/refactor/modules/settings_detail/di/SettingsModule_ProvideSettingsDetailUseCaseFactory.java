/*
 * Produces the GetSettingsDetailUseCase binding by asking
 * SettingsModule.provideSettingsDetailUseCase to wrap a SettingsRepository taken from a Provider.
 * The factory stores the module and provider given to create() or its constructor. get() resolves
 * the repository and calls the static provideSettingsDetailUseCase. That method rejects a null use
 * case through Preconditions.checkNotNullFromProvides.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.di;

import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.GetSettingsDetailUseCase;
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.SettingsRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SettingsModule_ProvideSettingsDetailUseCaseFactory implements Factory<GetSettingsDetailUseCase> {
  private final SettingsModule module;

  private final Provider<SettingsRepository> repositoryProvider;

  public SettingsModule_ProvideSettingsDetailUseCaseFactory(SettingsModule module,
      Provider<SettingsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSettingsDetailUseCase get() {
    return provideSettingsDetailUseCase(module, repositoryProvider.get());
  }

  public static SettingsModule_ProvideSettingsDetailUseCaseFactory create(SettingsModule module,
      Provider<SettingsRepository> repositoryProvider) {
    return new SettingsModule_ProvideSettingsDetailUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Usable without a Provider when a repository is already at hand, and the null check on the
   * module's result still applies.
   */
  public static GetSettingsDetailUseCase provideSettingsDetailUseCase(SettingsModule instance,
      SettingsRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsDetailUseCase(repository));
  }
}
