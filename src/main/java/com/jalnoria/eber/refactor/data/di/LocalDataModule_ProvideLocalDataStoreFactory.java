/*
 * Binds LocalDataStore through LocalDataModule.provideLocalDataStore rather than through a
 * constructor, passing it a Context taken from the provider on each get().
 */
package com.jalnoria.eber.refactor.data.di;

import android.content.Context;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideLocalDataStoreFactory implements Factory<LocalDataStore> {
  private final LocalDataModule module;

  /**
   * This provider is read lazily inside get(), so the Context is resolved only when a store is
   * actually requested.
   */
  private final Provider<Context> contextProvider;

  public LocalDataModule_ProvideLocalDataStoreFactory(LocalDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDataStore get() {
    return provideLocalDataStore(module, contextProvider.get());
  }

  public static LocalDataModule_ProvideLocalDataStoreFactory create(LocalDataModule module,
      Provider<Context> contextProvider) {
    return new LocalDataModule_ProvideLocalDataStoreFactory(module, contextProvider);
  }

  public static LocalDataStore provideLocalDataStore(LocalDataModule instance, Context context) {
    // A null return from the module method is turned into a NullPointerException here instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDataStore(context));
  }
}
