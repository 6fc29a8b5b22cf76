/*
 * Builds IsDocumentValidUseCase objects from a single DigitalChangeRepository provider. get asks
 * the provider for a repository on every call and passes it to newInstance, so each new use case
 * gets whatever repository instance the provider's scoping returns.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class IsDocumentValidUseCase_Factory implements Factory<IsDocumentValidUseCase> {
  private final Provider<DigitalChangeRepository> digitalChangeRepositoryProvider;

  public IsDocumentValidUseCase_Factory(
      Provider<DigitalChangeRepository> digitalChangeRepositoryProvider) {
    this.digitalChangeRepositoryProvider = digitalChangeRepositoryProvider;
  }

  @Override
  public IsDocumentValidUseCase get() {
    return newInstance(digitalChangeRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is fetched yet.
   */
  public static IsDocumentValidUseCase_Factory create(
      Provider<DigitalChangeRepository> digitalChangeRepositoryProvider) {
    return new IsDocumentValidUseCase_Factory(digitalChangeRepositoryProvider);
  }

  public static IsDocumentValidUseCase newInstance(
      DigitalChangeRepository digitalChangeRepository) {
    return new IsDocumentValidUseCase(digitalChangeRepository);
  }
}
