package com.jalnoria.eber.refactor.modules.digitalchange.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() builds a new IsDigitalChangeActiveUseCase around the repository the provider
 * currently returns.
 */
public final class IsDigitalChangeActiveUseCase_Factory implements Factory<IsDigitalChangeActiveUseCase> {
  /**
   * Supplies a DigitalChangeRepository, not the use case its name suggests.
   */
  private final Provider<DigitalChangeRepository> isDigitalChangeActiveProvider;

  public IsDigitalChangeActiveUseCase_Factory(
      Provider<DigitalChangeRepository> isDigitalChangeActiveProvider) {
    this.isDigitalChangeActiveProvider = isDigitalChangeActiveProvider;
  }

  @Override
  public IsDigitalChangeActiveUseCase get() {
    return newInstance(isDigitalChangeActiveProvider.get());
  }

  public static IsDigitalChangeActiveUseCase_Factory create(
      Provider<DigitalChangeRepository> isDigitalChangeActiveProvider) {
    return new IsDigitalChangeActiveUseCase_Factory(isDigitalChangeActiveProvider);
  }

  public static IsDigitalChangeActiveUseCase newInstance(
      DigitalChangeRepository digitalChangeRepository) {
    return new IsDigitalChangeActiveUseCase(digitalChangeRepository);
  }
}
