/*
 * Produces the AddressRepository by delegating to AddressModule.provideAddressRepository with a
 * remote saved-address source, a local saved-address source, a general LocalDataSource and
 * AddressUtils. The four inputs come from Providers held by the factory and are resolved only when
 * get() runs, in that fixed order. Every result passes through
 * Preconditions.checkNotNullFromProvides, so a module method that returns null fails at injection
 * time with a NullPointerException instead of handing null to consumers.
 */
package com.jalnoria.eber.refactor.modules.address.di;

import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressLocalDataSource;
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressRemoteDataSource;
import com.jalnoria.eber.refactor.modules.address.domain.repository.AddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressModule_ProvideAddressRepositoryFactory implements Factory<AddressRepository> {
  /**
   * Module instance whose provideAddressRepository method does the actual construction; the
   * factory adds no logic of its own.
   */
  private final AddressModule module;

  private final Provider<SavedAddressRemoteDataSource> savedAddressRemoteDataSourceProvider;

  private final Provider<SavedAddressLocalDataSource> savedAddressLocalDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<AddressUtils> addressUtilsProvider;

  public AddressModule_ProvideAddressRepositoryFactory(AddressModule module,
      Provider<SavedAddressRemoteDataSource> savedAddressRemoteDataSourceProvider,
      Provider<SavedAddressLocalDataSource> savedAddressLocalDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<AddressUtils> addressUtilsProvider) {
    this.module = module;
    this.savedAddressRemoteDataSourceProvider = savedAddressRemoteDataSourceProvider;
    this.savedAddressLocalDataSourceProvider = savedAddressLocalDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.addressUtilsProvider = addressUtilsProvider;
  }

  @Override
  public AddressRepository get() {
    // Each get() calls the module method again, so unless an outer scope caches the result, every
    // injection point receives whatever new or shared repository the module returns.
    return provideAddressRepository(module, savedAddressRemoteDataSourceProvider.get(), savedAddressLocalDataSourceProvider.get(), localDataSourceProvider.get(), addressUtilsProvider.get());
  }

  public static AddressModule_ProvideAddressRepositoryFactory create(AddressModule module,
      Provider<SavedAddressRemoteDataSource> savedAddressRemoteDataSourceProvider,
      Provider<SavedAddressLocalDataSource> savedAddressLocalDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<AddressUtils> addressUtilsProvider) {
    return new AddressModule_ProvideAddressRepositoryFactory(module, savedAddressRemoteDataSourceProvider, savedAddressLocalDataSourceProvider, localDataSourceProvider, addressUtilsProvider);
  }

  /**
   * Static so the module method can be invoked directly with ready-made dependencies; the null
   * check applies here as well.
   */
  public static AddressRepository provideAddressRepository(AddressModule instance,
      SavedAddressRemoteDataSource savedAddressRemoteDataSource,
      SavedAddressLocalDataSource savedAddressLocalDataSource,
      LocalDataSource localDataSource, AddressUtils addressUtils) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressRepository(savedAddressRemoteDataSource, savedAddressLocalDataSource, localDataSource, addressUtils));
  }
}
