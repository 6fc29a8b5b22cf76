/*
 * Creates DeleteAccountViewModel instances by constructor injection, taking its one
 * DeleteAccountUseCase from a provider at each get(). Unlike the module factories, it has no
 * module and no null check, because newInstance calls the constructor directly.
 */
package com.jalnoria.eber.refactor.modules.delete_account.presentation;

import com.jalnoria.eber.refactor.modules.delete_account.domain.use_case.DeleteAccountUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  public DeleteAccountViewModel_Factory(Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider) {
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    return newInstance(deleteAccountUseCaseProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider) {
    return new DeleteAccountViewModel_Factory(deleteAccountUseCaseProvider);
  }

  /**
   * Usable without a Provider when a use case is already at hand; get() routes through it as well.
   */
  public static DeleteAccountViewModel newInstance(DeleteAccountUseCase dauc) {
    return new DeleteAccountViewModel(dauc);
  }
}
