/*
 * Assembles a PaymentMethodUseCase for Dagger out of five narrower use cases, each held behind its
 * own provider. get resolves the providers in a fixed order (GetWallet, GetNearByDriverForPos,
 * GetLukaCards, SelectCustomerCard, AddCustomerCard) and passes the results to newInstance, which
 * calls the PaymentMethodUseCase constructor in that same argument order. The constructor and
 * create only store the providers, so no use case is built until get runs.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentMethodUseCase_Factory implements Factory<PaymentMethodUseCase> {
  private final Provider<GetWallet> getWalletUseCaseProvider;

  private final Provider<GetNearByDriverForPos> getNearByDriverForPosUseCaseProvider;

  /**
   * Despite its getAllCards name, this provider supplies GetLukaCards, which becomes the third
   * constructor argument.
   */
  private final Provider<GetLukaCards> getAllCardsUseCaseProvider;

  private final Provider<SelectCustomerCard> selectCustomerCardUseCaseProvider;

  private final Provider<AddCustomerCard> addCustomerCardUseCaseProvider;

  public PaymentMethodUseCase_Factory(Provider<GetWallet> getWalletUseCaseProvider,
      Provider<GetNearByDriverForPos> getNearByDriverForPosUseCaseProvider,
      Provider<GetLukaCards> getAllCardsUseCaseProvider,
      Provider<SelectCustomerCard> selectCustomerCardUseCaseProvider,
      Provider<AddCustomerCard> addCustomerCardUseCaseProvider) {
    this.getWalletUseCaseProvider = getWalletUseCaseProvider;
    this.getNearByDriverForPosUseCaseProvider = getNearByDriverForPosUseCaseProvider;
    this.getAllCardsUseCaseProvider = getAllCardsUseCaseProvider;
    this.selectCustomerCardUseCaseProvider = selectCustomerCardUseCaseProvider;
    this.addCustomerCardUseCaseProvider = addCustomerCardUseCaseProvider;
  }

  @Override
  public PaymentMethodUseCase get() {
    // Each provider is called once per get, so any of the five that is not scoped yields a fresh
    // instance for every PaymentMethodUseCase built here.
    return newInstance(getWalletUseCaseProvider.get(), getNearByDriverForPosUseCaseProvider.get(), getAllCardsUseCaseProvider.get(), selectCustomerCardUseCaseProvider.get(), addCustomerCardUseCaseProvider.get());
  }

  public static PaymentMethodUseCase_Factory create(Provider<GetWallet> getWalletUseCaseProvider,
      Provider<GetNearByDriverForPos> getNearByDriverForPosUseCaseProvider,
      Provider<GetLukaCards> getAllCardsUseCaseProvider,
      Provider<SelectCustomerCard> selectCustomerCardUseCaseProvider,
      Provider<AddCustomerCard> addCustomerCardUseCaseProvider) {
    return new PaymentMethodUseCase_Factory(getWalletUseCaseProvider, getNearByDriverForPosUseCaseProvider, getAllCardsUseCaseProvider, selectCustomerCardUseCaseProvider, addCustomerCardUseCaseProvider);
  }

  /**
   * The five parameter types all differ, so passing arguments in the wrong order fails to compile
   * instead of silently miswiring the use case.
   */
  public static PaymentMethodUseCase newInstance(GetWallet getWalletUseCase,
      GetNearByDriverForPos getNearByDriverForPosUseCase, GetLukaCards getAllCardsUseCase,
      SelectCustomerCard selectCustomerCardUseCase, AddCustomerCard addCustomerCardUseCase) {
    return new PaymentMethodUseCase(getWalletUseCase, getNearByDriverForPosUseCase, getAllCardsUseCase, selectCustomerCardUseCase, addCustomerCardUseCase);
  }
}
