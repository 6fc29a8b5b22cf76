/*
 * Dagger factory for DigitalChangeViewModel. get draws a DigitalChangeUseCase from its provider on
 * each call and passes it through newInstance, so every call builds a new view model. create wraps
 * a provider in a factory, and newInstance builds a view model from a use case the caller already
 * holds.
 */
package com.jalnoria.eber.refactor.modules.digitalchange;

import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalChangeViewModel_Factory implements Factory<DigitalChangeViewModel> {
  private final Provider<DigitalChangeUseCase> digitalChangeUseCaseProvider;

  public DigitalChangeViewModel_Factory(
      Provider<DigitalChangeUseCase> digitalChangeUseCaseProvider) {
    this.digitalChangeUseCaseProvider = digitalChangeUseCaseProvider;
  }

  @Override
  public DigitalChangeViewModel get() {
    return newInstance(digitalChangeUseCaseProvider.get());
  }

  public static DigitalChangeViewModel_Factory create(
      Provider<DigitalChangeUseCase> digitalChangeUseCaseProvider) {
    return new DigitalChangeViewModel_Factory(digitalChangeUseCaseProvider);
  }

  public static DigitalChangeViewModel newInstance(DigitalChangeUseCase digitalChangeUseCase) {
    return new DigitalChangeViewModel(digitalChangeUseCase);
  }
}
