/*
 * Creates a LocalDataStore from an Android Context that it obtains from the stored provider each
 * time get() runs.
 */
package com.jalnoria.eber.refactor.data.datasource.local;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalDataStore_Factory implements Factory<LocalDataStore> {
  private final Provider<Context> contextProvider;

  public LocalDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static LocalDataStore_Factory create(Provider<Context> contextProvider) {
    return new LocalDataStore_Factory(contextProvider);
  }

  /**
   * This static entry lets a caller that already holds a Context build the store directly, without
   * a Provider wrapper.
   */
  public static LocalDataStore newInstance(Context context) {
    return new LocalDataStore(context);
  }
}
