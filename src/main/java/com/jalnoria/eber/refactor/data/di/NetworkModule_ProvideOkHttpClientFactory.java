/*
 * Supplies the main OkHttpClient by passing a PreferenceHelper from its provider to
 * NetworkModule.provideOkHttpClient, so the client's configuration lives in that module method.
 */
package com.jalnoria.eber.refactor.data.di;

import app.util.PreferenceHelper;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A second factory in this document also yields an OkHttpClient from the same module and the same
 * PreferenceHelper input, so the module method called here is the only thing that separates the
 * two clients.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    // The PreferenceHelper is read at call time, and a null client from the module is rejected
    // with a NullPointerException.
    return provideOkHttpClient(module, preferenceHelperProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, preferenceHelperProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      PreferenceHelper preferenceHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(preferenceHelper));
  }
}
