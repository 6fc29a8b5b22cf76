/*
 * Supplies GetUserSettingDetailUseCase through MobilePaymentModule.provideGetUseSettingDetail,
 * using a MobilePaymentRepository read from a Provider. The factory holds only the module and the
 * provider. The module decides which use case implementation comes back.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.di;

import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetUserSettingDetailUseCase;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobilePaymentModule_ProvideGetUseSettingDetailFactory implements Factory<GetUserSettingDetailUseCase> {
  private final MobilePaymentModule module;

  private final Provider<MobilePaymentRepository> repositoryProvider;

  public MobilePaymentModule_ProvideGetUseSettingDetailFactory(MobilePaymentModule module,
      Provider<MobilePaymentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserSettingDetailUseCase get() {
    // Reads the repository provider each time and delegates to the static helper, so get() and
    // direct static calls behave the same way.
    return provideGetUseSettingDetail(module, repositoryProvider.get());
  }

  public static MobilePaymentModule_ProvideGetUseSettingDetailFactory create(
      MobilePaymentModule module, Provider<MobilePaymentRepository> repositoryProvider) {
    return new MobilePaymentModule_ProvideGetUseSettingDetailFactory(module, repositoryProvider);
  }

  public static GetUserSettingDetailUseCase provideGetUseSettingDetail(MobilePaymentModule instance,
      MobilePaymentRepository repository) {
    // checkNotNullFromProvides turns a null result from the module into an exception at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.provideGetUseSettingDetail(repository));
  }
}
