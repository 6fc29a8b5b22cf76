/*
 * Builds MainViewModel objects by taking a MainUseCaseImpl from its provider. get creates a fresh
 * view model on each call. The static newInstance lets callers skip the provider when they already
 * hold a use case.
 */
package com.jalnoria.eber.refactor.modules.main.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.main.domain.use_case.MainUseCaseImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MainUseCaseImpl> mainUseCaseImplProvider;

  public MainViewModel_Factory(Provider<MainUseCaseImpl> mainUseCaseImplProvider) {
    this.mainUseCaseImplProvider = mainUseCaseImplProvider;
  }

  @Override
  public MainViewModel get() {
    // No view model is cached here, so retaining it across configuration changes is left to the
    // ViewModel machinery that calls this.
    return newInstance(mainUseCaseImplProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainUseCaseImpl> mainUseCaseImplProvider) {
    return new MainViewModel_Factory(mainUseCaseImplProvider);
  }

  public static MainViewModel newInstance(MainUseCaseImpl mainUseCaseImpl) {
    return new MainViewModel(mainUseCaseImpl);
  }
}
