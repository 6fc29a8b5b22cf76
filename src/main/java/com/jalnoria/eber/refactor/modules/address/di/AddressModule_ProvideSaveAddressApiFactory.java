/*
 * Creates the SavedAddressApi by handing a Retrofit instance to
 * AddressModule.provideSaveAddressApi. The Retrofit object is obtained from its Provider only when
 * get() runs, and the returned API is checked for null, raising NullPointerException if the module
 * gives none.
 */
package com.jalnoria.eber.refactor.modules.address.di;

import com.jalnoria.eber.refactor.modules.address.data.api.SavedAddressApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddressModule_ProvideSaveAddressApiFactory implements Factory<SavedAddressApi> {
  private final AddressModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AddressModule_ProvideSaveAddressApiFactory(AddressModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SavedAddressApi get() {
    // The module method runs again on each get(); reuse of the API object depends on scoping
    // outside this factory.
    return provideSaveAddressApi(module, retrofitProvider.get());
  }

  public static AddressModule_ProvideSaveAddressApiFactory create(AddressModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AddressModule_ProvideSaveAddressApiFactory(module, retrofitProvider);
  }

  public static SavedAddressApi provideSaveAddressApi(AddressModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSaveAddressApi(retrofit));
  }
}
