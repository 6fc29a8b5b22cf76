/*
 * Supplies a GetSavedAddressesUseCase by passing an AddressRepository, resolved from its Provider
 * at get() time, to AddressModule.provideGetSavedAddressesUseCase. Resolving that Provider may in
 * turn build the repository and its own data sources. Any null returned by the module method is
 * rejected by checkNotNullFromProvides with a NullPointerException.
 */
package com.jalnoria.eber.refactor.modules.address.di;

import com.jalnoria.eber.refactor.modules.address.domain.repository.AddressRepository;
import com.jalnoria.eber.refactor.modules.address.domain.use_case.GetSavedAddressesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressModule_ProvideGetSavedAddressesUseCaseFactory implements Factory<GetSavedAddressesUseCase> {
  private final AddressModule module;

  private final Provider<AddressRepository> addressRepositoryProvider;

  public AddressModule_ProvideGetSavedAddressesUseCaseFactory(AddressModule module,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.module = module;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public GetSavedAddressesUseCase get() {
    return provideGetSavedAddressesUseCase(module, addressRepositoryProvider.get());
  }

  public static AddressModule_ProvideGetSavedAddressesUseCaseFactory create(AddressModule module,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new AddressModule_ProvideGetSavedAddressesUseCaseFactory(module, addressRepositoryProvider);
  }

  /**
   * Static entry point used by get(); it can also be called with an existing module and
   * repository, and still enforces the non-null result.
   */
  public static GetSavedAddressesUseCase provideGetSavedAddressesUseCase(AddressModule instance,
      AddressRepository addressRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetSavedAddressesUseCase(addressRepository));
  }
}
