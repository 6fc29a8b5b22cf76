/*
 * Supplies a LoginRepository built by LoginModule.provideLoginRepository from four inputs: a
 * Context, an AuthApi, a LocalDataStore and a PreferenceHelper. get() resolves each input from its
 * own provider and routes them, with the stored module, through the static provideLoginRepository,
 * which null-checks the module's result. This differs from LoginRepository_Factory, which uses
 * only a PreferenceHelper and an AuthApi and calls the constructor directly.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import android.content.Context;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataStore;
import com.jalnoria.eber.refactor.modules.auth.login.data.api.AuthApi;
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class LoginModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<LocalDataStore> localDataStoreProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * All five arguments are stored as given, so a null provider shows up only later, when get()
   * calls it.
   */
  public LoginModule_ProvideLoginRepositoryFactory(LoginModule module,
      Provider<Context> contextProvider, Provider<AuthApi> authApiProvider,
      Provider<LocalDataStore> localDataStoreProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authApiProvider = authApiProvider;
    this.localDataStoreProvider = localDataStoreProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public LoginRepository get() {
    // Arguments are resolved left to right: the Context is obtained first and the PreferenceHelper
    // last.
    return provideLoginRepository(module, contextProvider.get(), authApiProvider.get(), localDataStoreProvider.get(), preferenceHelperProvider.get());
  }

  public static LoginModule_ProvideLoginRepositoryFactory create(LoginModule module,
      Provider<Context> contextProvider, Provider<AuthApi> authApiProvider,
      Provider<LocalDataStore> localDataStoreProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LoginModule_ProvideLoginRepositoryFactory(module, contextProvider, authApiProvider, localDataStoreProvider, preferenceHelperProvider);
  }

  public static LoginRepository provideLoginRepository(LoginModule instance, Context context,
      AuthApi authApi, LocalDataStore localDataStore, PreferenceHelper preferenceHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRepository(context, authApi, localDataStore, preferenceHelper));
  }
}
