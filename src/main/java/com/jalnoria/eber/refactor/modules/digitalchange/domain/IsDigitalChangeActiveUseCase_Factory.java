/*
 * Builds IsDigitalChangeActiveUseCase objects from a single DigitalChangeRepository provider. get
 * asks the provider for a repository on every call and passes it to newInstance, so each new use
 * case gets whatever repository instance the provider's scoping returns.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class IsDigitalChangeActiveUseCase_Factory implements Factory<IsDigitalChangeActiveUseCase> {
  private final Provider<DigitalChangeRepository> digitalChangeRepositoryProvider;

  public IsDigitalChangeActiveUseCase_Factory(
      Provider<DigitalChangeRepository> digitalChangeRepositoryProvider) {
    this.digitalChangeRepositoryProvider = digitalChangeRepositoryProvider;
  }

  @Override
  public IsDigitalChangeActiveUseCase get() {
    return newInstance(digitalChangeRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; nothing is fetched until get.
   */
  public static IsDigitalChangeActiveUseCase_Factory create(
      Provider<DigitalChangeRepository> digitalChangeRepositoryProvider) {
    return new IsDigitalChangeActiveUseCase_Factory(digitalChangeRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already holds.
   */
  public static IsDigitalChangeActiveUseCase newInstance(
      DigitalChangeRepository digitalChangeRepository) {
    return new IsDigitalChangeActiveUseCase(digitalChangeRepository);
  }
}
