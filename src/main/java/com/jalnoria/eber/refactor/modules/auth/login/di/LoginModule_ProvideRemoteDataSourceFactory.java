/*
 * Supplies a RemoteDataSource through LoginModule.provideRemoteDataSource from a PreferenceHelper
 * and an AddressApi. get() resolves the PreferenceHelper provider before the AddressApi provider,
 * then passes both with the stored module to the static provideRemoteDataSource, which throws if
 * the module returns null.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import com.jalnoria.eber.refactor.data.api.AddressApi;
import com.jalnoria.eber.refactor.data.datasource.RemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class LoginModule_ProvideRemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private final LoginModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<AddressApi> addressApiProvider;

  /**
   * The module is kept by reference and used on every get(), so every call sees any state held
   * inside the module.
   */
  public LoginModule_ProvideRemoteDataSourceFactory(LoginModule module,
      Provider<PreferenceHelper> preferenceHelperProvider, Provider<AddressApi> addressApiProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.addressApiProvider = addressApiProvider;
  }

  @Override
  public RemoteDataSource get() {
    return provideRemoteDataSource(module, preferenceHelperProvider.get(), addressApiProvider.get());
  }

  public static LoginModule_ProvideRemoteDataSourceFactory create(LoginModule module,
      Provider<PreferenceHelper> preferenceHelperProvider, Provider<AddressApi> addressApiProvider) {
    return new LoginModule_ProvideRemoteDataSourceFactory(module, preferenceHelperProvider, addressApiProvider);
  }

  public static RemoteDataSource provideRemoteDataSource(LoginModule instance,
      PreferenceHelper preferenceHelper, AddressApi addressApi) {
    // The argument order here, helper then API, must match the module method's parameters.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(preferenceHelper, addressApi));
  }
}
