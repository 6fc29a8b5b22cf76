/*
 * Builds DigitalChangeDialogVM instances from a DigitalChangeUseCase provider. create wraps the
 * provider in a factory, and get asks the provider for a use case on every call and hands it to
 * newInstance, so each get yields a new view model.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change;

import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DigitalChangeDialogVM_Factory implements Factory<DigitalChangeDialogVM> {
  private final Provider<DigitalChangeUseCase> digitalChangeUseCaseProvider;

  public DigitalChangeDialogVM_Factory(Provider<DigitalChangeUseCase> digitalChangeUseCaseProvider) {
    this.digitalChangeUseCaseProvider = digitalChangeUseCaseProvider;
  }

  @Override
  public DigitalChangeDialogVM get() {
    return newInstance(digitalChangeUseCaseProvider.get());
  }

  public static DigitalChangeDialogVM_Factory create(
      Provider<DigitalChangeUseCase> digitalChangeUseCaseProvider) {
    return new DigitalChangeDialogVM_Factory(digitalChangeUseCaseProvider);
  }

  /**
   * Usable directly when a use case is already at hand, with no provider involved.
   */
  public static DigitalChangeDialogVM newInstance(DigitalChangeUseCase digitalChangeUseCase) {
    return new DigitalChangeDialogVM(digitalChangeUseCase);
  }
}
