/*
 * Builds SettingsViewModel objects from a GetSettingsDetailUseCase. get() resolves the use case
 * from its Provider and passes it to newInstance, which runs the view model constructor, so every
 * get() call yields a new view model.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.presentation;

import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.GetSettingsDetailUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<GetSettingsDetailUseCase> getSettingsDetailUseCaseProvider;

  public SettingsViewModel_Factory(Provider<GetSettingsDetailUseCase> getSettingsDetailUseCaseProvider) {
    this.getSettingsDetailUseCaseProvider = getSettingsDetailUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The use case is looked up per call, so each view model receives whatever the provider
    // returns at that moment.
    return newInstance(getSettingsDetailUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<GetSettingsDetailUseCase> getSettingsDetailUseCaseProvider) {
    return new SettingsViewModel_Factory(getSettingsDetailUseCaseProvider);
  }

  public static SettingsViewModel newInstance(GetSettingsDetailUseCase getSettingsDetailUseCase) {
    return new SettingsViewModel(getSettingsDetailUseCase);
  }
}
