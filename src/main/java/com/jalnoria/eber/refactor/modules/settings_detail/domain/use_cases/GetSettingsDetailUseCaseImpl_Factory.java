/*
 * Constructs GetSettingsDetailUseCaseImpl objects for Dagger. It takes the SettingsRepository from
 * a Provider at get() time and passes it to newInstance, which calls the constructor directly.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.domain.use_cases;

import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.SettingsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetSettingsDetailUseCaseImpl_Factory implements Factory<GetSettingsDetailUseCaseImpl> {
  private final Provider<SettingsRepository> repositoryProvider;

  public GetSettingsDetailUseCaseImpl_Factory(Provider<SettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSettingsDetailUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetSettingsDetailUseCaseImpl_Factory create(
      Provider<SettingsRepository> repositoryProvider) {
    return new GetSettingsDetailUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * Lets callers build the use case from an existing repository without going through a Provider.
   */
  public static GetSettingsDetailUseCaseImpl newInstance(SettingsRepository repository) {
    return new GetSettingsDetailUseCaseImpl(repository);
  }
}
