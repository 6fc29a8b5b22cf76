/*
 * Builds the aggregate PaymentMethodUseCase from five separate use cases: wallet lookup, nearby
 * drivers for POS, Luka cards, card selection and card addition. Each has its own provider. get()
 * resolves all five and passes them in a fixed order to the module's getPaymentMethodsUseCase
 * method. The parts themselves come from the sibling factories that wrap the repository, so this
 * factory sits at the top of the chain that runs data sources, then repository, then single use
 * cases, then this aggregate.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.AddCustomerCard;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetLukaCards;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetNearByDriverForPos;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetWallet;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.PaymentMethodUseCase;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.SelectCustomerCard;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodDI_GetPaymentMethodsUseCaseFactory implements Factory<PaymentMethodUseCase> {
  private final PaymentMethodDI module;

  private final Provider<GetWallet> getWalletProvider;

  private final Provider<GetNearByDriverForPos> getNearByDriverForPosProvider;

  /**
   * This provider supplies GetLukaCards and is the one passed as the getLukaCardsUseCase argument.
   */
  private final Provider<GetLukaCards> getAllCardsProvider;

  private final Provider<SelectCustomerCard> selectCustomerCardProvider;

  private final Provider<AddCustomerCard> addCustomerCardProvider;

  /**
   * All five dependency types differ, so putting a provider in the wrong slot here or in create
   * fails to compile instead of silently swapping use cases.
   */
  public PaymentMethodDI_GetPaymentMethodsUseCaseFactory(PaymentMethodDI module,
      Provider<GetWallet> getWalletProvider,
      Provider<GetNearByDriverForPos> getNearByDriverForPosProvider,
      Provider<GetLukaCards> getAllCardsProvider,
      Provider<SelectCustomerCard> selectCustomerCardProvider,
      Provider<AddCustomerCard> addCustomerCardProvider) {
    this.module = module;
    this.getWalletProvider = getWalletProvider;
    this.getNearByDriverForPosProvider = getNearByDriverForPosProvider;
    this.getAllCardsProvider = getAllCardsProvider;
    this.selectCustomerCardProvider = selectCustomerCardProvider;
    this.addCustomerCardProvider = addCustomerCardProvider;
  }

  @Override
  public PaymentMethodUseCase get() {
    // Providers are resolved left to right in argument order, from wallet through to add card. If
    // one throws, the providers after it are not called and no aggregate is built.
    return getPaymentMethodsUseCase(module, getWalletProvider.get(), getNearByDriverForPosProvider.get(), getAllCardsProvider.get(), selectCustomerCardProvider.get(), addCustomerCardProvider.get());
  }

  public static PaymentMethodDI_GetPaymentMethodsUseCaseFactory create(PaymentMethodDI module,
      Provider<GetWallet> getWalletProvider,
      Provider<GetNearByDriverForPos> getNearByDriverForPosProvider,
      Provider<GetLukaCards> getAllCardsProvider,
      Provider<SelectCustomerCard> selectCustomerCardProvider,
      Provider<AddCustomerCard> addCustomerCardProvider) {
    return new PaymentMethodDI_GetPaymentMethodsUseCaseFactory(module, getWalletProvider, getNearByDriverForPosProvider, getAllCardsProvider, selectCustomerCardProvider, addCustomerCardProvider);
  }

  public static PaymentMethodUseCase getPaymentMethodsUseCase(PaymentMethodDI instance,
      GetWallet getWalletUseCase, GetNearByDriverForPos getNearByDriversForPosUseCase,
      GetLukaCards getLukaCardsUseCase, SelectCustomerCard selectCustomerCardUseCase,
      AddCustomerCard addCustomerCardUseCase) {
    // The module's result must not be null. checkNotNullFromProvides throws a NullPointerException
    // if it is, so a failed assembly surfaces at injection time.
    return Preconditions.checkNotNullFromProvides(instance.getPaymentMethodsUseCase(getWalletUseCase, getNearByDriversForPosUseCase, getLukaCardsUseCase, selectCustomerCardUseCase, addCustomerCardUseCase));
  }
}
