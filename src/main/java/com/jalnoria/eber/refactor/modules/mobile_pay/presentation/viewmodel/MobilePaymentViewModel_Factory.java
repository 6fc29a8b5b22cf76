/*
 * Builds MobilePaymentViewModel for Dagger from four use case providers. Three go into the
 * constructor via newInstance; the bank account use case is set afterwards as a field through
 * MobilePaymentViewModel_MembersInjector, so get returns a fully wired view model. The constructor
 * and create only store the providers.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetBankAccountUseCase;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetUserSettingDetailUseCase;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.SkipAutomaticPaymentUseCase;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.VerifyPaymentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobilePaymentViewModel_Factory implements Factory<MobilePaymentViewModel> {
  private final Provider<VerifyPaymentUseCase> verifyPaymentUseCaseProvider;

  private final Provider<GetUserSettingDetailUseCase> getUserSettingDetailUseCaseProvider;

  private final Provider<SkipAutomaticPaymentUseCase> skipAutomaticPaymentUseCaseProvider;

  private final Provider<GetBankAccountUseCase> getBankAccountUseCaseProvider;

  public MobilePaymentViewModel_Factory(Provider<VerifyPaymentUseCase> verifyPaymentUseCaseProvider,
      Provider<GetUserSettingDetailUseCase> getUserSettingDetailUseCaseProvider,
      Provider<SkipAutomaticPaymentUseCase> skipAutomaticPaymentUseCaseProvider,
      Provider<GetBankAccountUseCase> getBankAccountUseCaseProvider) {
    this.verifyPaymentUseCaseProvider = verifyPaymentUseCaseProvider;
    this.getUserSettingDetailUseCaseProvider = getUserSettingDetailUseCaseProvider;
    this.skipAutomaticPaymentUseCaseProvider = skipAutomaticPaymentUseCaseProvider;
    this.getBankAccountUseCaseProvider = getBankAccountUseCaseProvider;
  }

  @Override
  public MobilePaymentViewModel get() {
    // Each provider is asked once per call, in the order verify, user setting, skip, then bank
    // account, and a new view model is returned every time.
    MobilePaymentViewModel instance = newInstance(verifyPaymentUseCaseProvider.get(), getUserSettingDetailUseCaseProvider.get(), skipAutomaticPaymentUseCaseProvider.get());
    // Field injection has to follow construction: the bank account use case is still null while
    // the constructor runs, so any use of it there would see null.
    MobilePaymentViewModel_MembersInjector.injectGetBankAccountUseCase(instance, getBankAccountUseCaseProvider.get());
    return instance;
  }

  public static MobilePaymentViewModel_Factory create(
      Provider<VerifyPaymentUseCase> verifyPaymentUseCaseProvider,
      Provider<GetUserSettingDetailUseCase> getUserSettingDetailUseCaseProvider,
      Provider<SkipAutomaticPaymentUseCase> skipAutomaticPaymentUseCaseProvider,
      Provider<GetBankAccountUseCase> getBankAccountUseCaseProvider) {
    return new MobilePaymentViewModel_Factory(verifyPaymentUseCaseProvider, getUserSettingDetailUseCaseProvider, skipAutomaticPaymentUseCaseProvider, getBankAccountUseCaseProvider);
  }

  /**
   * Takes only the three constructor arguments, so a caller using it directly must also set the
   * bank account use case, for example through injectGetBankAccountUseCase.
   */
  public static MobilePaymentViewModel newInstance(VerifyPaymentUseCase verifyPaymentUseCase,
      GetUserSettingDetailUseCase getUserSettingDetailUseCase,
      SkipAutomaticPaymentUseCase skipAutomaticPaymentUseCase) {
    return new MobilePaymentViewModel(verifyPaymentUseCase, getUserSettingDetailUseCase, skipAutomaticPaymentUseCase);
  }
}
