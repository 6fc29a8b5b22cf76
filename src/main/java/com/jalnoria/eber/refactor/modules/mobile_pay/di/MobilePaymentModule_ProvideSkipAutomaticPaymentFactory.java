/*
 * Supplies SkipAutomaticPaymentUseCase through MobilePaymentModule.provideSkipAutomaticPayment,
 * using a MobilePaymentRepository read from a Provider. It follows the same pattern as the other
 * use case factories here: one repository lookup per get(), construction left to the module, and a
 * null check on the result.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.di;

import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.SkipAutomaticPaymentUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobilePaymentModule_ProvideSkipAutomaticPaymentFactory implements Factory<SkipAutomaticPaymentUseCase> {
  private final MobilePaymentModule module;

  private final Provider<MobilePaymentRepository> repositoryProvider;

  public MobilePaymentModule_ProvideSkipAutomaticPaymentFactory(MobilePaymentModule module,
      Provider<MobilePaymentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SkipAutomaticPaymentUseCase get() {
    // The repository is looked up again on every call, so this factory never holds one between
    // calls.
    return provideSkipAutomaticPayment(module, repositoryProvider.get());
  }

  public static MobilePaymentModule_ProvideSkipAutomaticPaymentFactory create(
      MobilePaymentModule module, Provider<MobilePaymentRepository> repositoryProvider) {
    return new MobilePaymentModule_ProvideSkipAutomaticPaymentFactory(module, repositoryProvider);
  }

  public static SkipAutomaticPaymentUseCase provideSkipAutomaticPayment(
      MobilePaymentModule instance, MobilePaymentRepository repository) {
    // A null from the module throws here, so a missing use case shows up at injection time and not
    // later when it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideSkipAutomaticPayment(repository));
  }
}
