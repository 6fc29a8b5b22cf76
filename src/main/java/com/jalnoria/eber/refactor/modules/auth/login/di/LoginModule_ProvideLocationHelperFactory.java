/*
 * Supplies a LocationRepository through LoginModule.provideLocationHelper. get() draws a Context,
 * a RemoteDataSource and a LocalDataStore from three providers, in that order, and hands them with
 * the stored module to the static provideLocationHelper. That method calls the module and throws
 * if it returns null. The factory stores only providers, so all three dependencies are resolved
 * anew on each get().
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import android.content.Context;

import com.jalnoria.eber.refactor.data.datasource.RemoteDataSource;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataStore;
import com.jalnoria.eber.refactor.data.repository.LocationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLocationHelperFactory implements Factory<LocationRepository> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<LocalDataStore> localDataStoreProvider;

  public LoginModule_ProvideLocationHelperFactory(LoginModule module,
      Provider<Context> contextProvider, Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataStore> localDataStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataStoreProvider = localDataStoreProvider;
  }

  @Override
  public LocationRepository get() {
    // Provider calls follow the parameter order, so if remoteDataSourceProvider throws,
    // localDataStoreProvider is never asked.
    return provideLocationHelper(module, contextProvider.get(), remoteDataSourceProvider.get(), localDataStoreProvider.get());
  }

  public static LoginModule_ProvideLocationHelperFactory create(LoginModule module,
      Provider<Context> contextProvider, Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataStore> localDataStoreProvider) {
    return new LoginModule_ProvideLocationHelperFactory(module, contextProvider, remoteDataSourceProvider, localDataStoreProvider);
  }

  public static LocationRepository provideLocationHelper(LoginModule instance, Context context,
      RemoteDataSource remoteDataSource, LocalDataStore localDataStore) {
    // A null from the module becomes a NullPointerException here instead of a null
    // LocationRepository being passed on to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationHelper(context, remoteDataSource, localDataStore));
  }
}
