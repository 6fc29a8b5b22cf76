/*
 * Supplies GetLukaCards objects to Dagger. The factory holds a PaymentMethodRepository provider;
 * on each get it pulls a repository from it and hands it to newInstance, which calls the
 * constructor.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetLukaCards_Factory implements Factory<GetLukaCards> {
  private final Provider<PaymentMethodRepository> repositoryProvider;

  public GetLukaCards_Factory(Provider<PaymentMethodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLukaCards get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only stores the provider, so resolving the repository is deferred until get is called.
   */
  public static GetLukaCards_Factory create(Provider<PaymentMethodRepository> repositoryProvider) {
    return new GetLukaCards_Factory(repositoryProvider);
  }

  public static GetLukaCards newInstance(PaymentMethodRepository repository) {
    return new GetLukaCards(repository);
  }
}
