/*
 * Builds GetDigitalChangeWallet objects from a single DigitalChangeRepository provider. get asks
 * that provider for a repository on every call and passes it to newInstance, so each new wallet
 * use case receives whatever repository instance the provider's scoping returns.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetDigitalChangeWallet_Factory implements Factory<GetDigitalChangeWallet> {
  private final Provider<DigitalChangeRepository> digitalChangeRepositoryProvider;

  public GetDigitalChangeWallet_Factory(
      Provider<DigitalChangeRepository> digitalChangeRepositoryProvider) {
    this.digitalChangeRepositoryProvider = digitalChangeRepositoryProvider;
  }

  @Override
  public GetDigitalChangeWallet get() {
    return newInstance(digitalChangeRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is fetched yet.
   */
  public static GetDigitalChangeWallet_Factory create(
      Provider<DigitalChangeRepository> digitalChangeRepositoryProvider) {
    return new GetDigitalChangeWallet_Factory(digitalChangeRepositoryProvider);
  }

  public static GetDigitalChangeWallet newInstance(
      DigitalChangeRepository digitalChangeRepository) {
    return new GetDigitalChangeWallet(digitalChangeRepository);
  }
}
