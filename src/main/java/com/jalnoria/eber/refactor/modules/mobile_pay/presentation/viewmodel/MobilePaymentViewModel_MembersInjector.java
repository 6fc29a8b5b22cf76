/*
 * Sets the GetBankAccountUseCase field on an existing MobilePaymentViewModel, either through
 * injectMembers with the stored provider or through the static injectGetBankAccountUseCase, which
 * MobilePaymentViewModel_Factory calls after construction.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetBankAccountUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobilePaymentViewModel_MembersInjector implements MembersInjector<MobilePaymentViewModel> {
  private final Provider<GetBankAccountUseCase> getBankAccountUseCaseProvider;

  public MobilePaymentViewModel_MembersInjector(
      Provider<GetBankAccountUseCase> getBankAccountUseCaseProvider) {
    this.getBankAccountUseCaseProvider = getBankAccountUseCaseProvider;
  }

  public static MembersInjector<MobilePaymentViewModel> create(
      Provider<GetBankAccountUseCase> getBankAccountUseCaseProvider) {
    return new MobilePaymentViewModel_MembersInjector(getBankAccountUseCaseProvider);
  }

  @Override
  public void injectMembers(MobilePaymentViewModel instance) {
    injectGetBankAccountUseCase(instance, getBankAccountUseCaseProvider.get());
  }

  public static void injectGetBankAccountUseCase(MobilePaymentViewModel instance,
      GetBankAccountUseCase getBankAccountUseCase) {
    // Writes the field directly, so the field must be accessible from this package; a second call
    // replaces any earlier value.
    instance.getBankAccountUseCase = getBankAccountUseCase;
  }
}
