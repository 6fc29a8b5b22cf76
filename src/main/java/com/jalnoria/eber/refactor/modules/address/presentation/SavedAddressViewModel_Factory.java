/*
 * Builds SavedAddressViewModel instances for dependency injection. get() pulls a
 * GetSavedAddressesUseCase from the held provider on each call and passes it to newInstance, which
 * calls the view model's constructor. create() and the public constructor both just store that
 * provider.
 */
package com.jalnoria.eber.refactor.modules.address.presentation;

import com.jalnoria.eber.refactor.modules.address.domain.use_case.GetSavedAddressesUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SavedAddressViewModel_Factory implements Factory<SavedAddressViewModel> {
  private final Provider<GetSavedAddressesUseCase> getSavedAddressesUseCaseProvider;

  public SavedAddressViewModel_Factory(
      Provider<GetSavedAddressesUseCase> getSavedAddressesUseCaseProvider) {
    this.getSavedAddressesUseCaseProvider = getSavedAddressesUseCaseProvider;
  }

  @Override
  public SavedAddressViewModel get() {
    // The provider is asked again on every call, so whether the use case is shared between view
    // models depends on how that provider is bound.
    return newInstance(getSavedAddressesUseCaseProvider.get());
  }

  public static SavedAddressViewModel_Factory create(
      Provider<GetSavedAddressesUseCase> getSavedAddressesUseCaseProvider) {
    return new SavedAddressViewModel_Factory(getSavedAddressesUseCaseProvider);
  }

  public static SavedAddressViewModel newInstance(
      GetSavedAddressesUseCase getSavedAddressesUseCase) {
    return new SavedAddressViewModel(getSavedAddressesUseCase);
  }
}
