/*
 * Supplies the SavedAddressRemoteDataSource by passing a SavedAddressApi to
 * AddressModule.provideSaveAddressRemoteDataSource. It sits between the API and the repository:
 * the API comes from its Provider at get() time, and the data source produced here is one of the
 * inputs the repository factory takes. A null from the module method is rejected with a
 * NullPointerException.
 */
package com.jalnoria.eber.refactor.modules.address.di;

import com.jalnoria.eber.refactor.modules.address.data.api.SavedAddressApi;
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressModule_ProvideSaveAddressRemoteDataSourceFactory implements Factory<SavedAddressRemoteDataSource> {
  private final AddressModule module;

  private final Provider<SavedAddressApi> apiProvider;

  public AddressModule_ProvideSaveAddressRemoteDataSourceFactory(AddressModule module,
      Provider<SavedAddressApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SavedAddressRemoteDataSource get() {
    // The API Provider is consulted on every call; this factory caches nothing.
    return provideSaveAddressRemoteDataSource(module, apiProvider.get());
  }

  public static AddressModule_ProvideSaveAddressRemoteDataSourceFactory create(
      AddressModule module, Provider<SavedAddressApi> apiProvider) {
    return new AddressModule_ProvideSaveAddressRemoteDataSourceFactory(module, apiProvider);
  }

  public static SavedAddressRemoteDataSource provideSaveAddressRemoteDataSource(
      AddressModule instance, SavedAddressApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideSaveAddressRemoteDataSource(api));
  }
}
