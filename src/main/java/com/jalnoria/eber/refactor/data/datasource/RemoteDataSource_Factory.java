/*
 * Builds RemoteDataSource objects for Dagger injection. get() pulls a PreferenceHelper and an
 * AddressApi from the two stored providers and passes them, in that order, to the static
 * newInstance, which calls the constructor directly.
 */
package com.jalnoria.eber.refactor.data.datasource;

import app.util.PreferenceHelper;

import com.jalnoria.eber.refactor.data.api.AddressApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<AddressApi> addressApiProvider;

  public RemoteDataSource_Factory(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AddressApi> addressApiProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.addressApiProvider = addressApiProvider;
  }

  @Override
  public RemoteDataSource get() {
    // There is no caching here: each get() asks both providers again and returns a fresh
    // RemoteDataSource, so any sharing of the dependencies depends on what the providers
    // themselves return.
    return newInstance(preferenceHelperProvider.get(), addressApiProvider.get());
  }

  public static RemoteDataSource_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AddressApi> addressApiProvider) {
    return new RemoteDataSource_Factory(preferenceHelperProvider, addressApiProvider);
  }

  public static RemoteDataSource newInstance(PreferenceHelper preferenceHelper,
      AddressApi addressApi) {
    return new RemoteDataSource(preferenceHelper, addressApi);
  }
}
