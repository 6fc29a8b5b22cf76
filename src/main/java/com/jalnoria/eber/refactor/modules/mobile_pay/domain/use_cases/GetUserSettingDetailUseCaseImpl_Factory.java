/*
 * Builds GetUserSettingDetailUseCaseImpl instances for Dagger, each holding a
 * MobilePaymentRepository taken from the stored provider. The constructor and create only keep the
 * provider, and get does the work through newInstance.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases;

import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserSettingDetailUseCaseImpl_Factory implements Factory<GetUserSettingDetailUseCaseImpl> {
  private final Provider<MobilePaymentRepository> repositoryProvider;

  public GetUserSettingDetailUseCaseImpl_Factory(
      Provider<MobilePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserSettingDetailUseCaseImpl get() {
    // Each call asks the provider again and returns a fresh use case, so whether instances share a
    // repository depends on that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static GetUserSettingDetailUseCaseImpl_Factory create(
      Provider<MobilePaymentRepository> repositoryProvider) {
    return new GetUserSettingDetailUseCaseImpl_Factory(repositoryProvider);
  }

  public static GetUserSettingDetailUseCaseImpl newInstance(MobilePaymentRepository repository) {
    return new GetUserSettingDetailUseCaseImpl(repository);
  }
}
