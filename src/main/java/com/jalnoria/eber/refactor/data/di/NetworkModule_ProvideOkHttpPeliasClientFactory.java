/*
 * Builds a second OkHttpClient through NetworkModule.provideOkHttpPeliasClient. It takes the same
 * PreferenceHelper input as the main client factory but calls a different module method.
 */
package com.jalnoria.eber.refactor.data.di;

import app.util.PreferenceHelper;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideOkHttpPeliasClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public NetworkModule_ProvideOkHttpPeliasClientFactory(NetworkModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    // The PreferenceHelper is fetched on each get(), so a client built later uses whatever helper
    // the provider returns at that time.
    return provideOkHttpPeliasClient(module, preferenceHelperProvider.get());
  }

  public static NetworkModule_ProvideOkHttpPeliasClientFactory create(NetworkModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new NetworkModule_ProvideOkHttpPeliasClientFactory(module, preferenceHelperProvider);
  }

  public static OkHttpClient provideOkHttpPeliasClient(NetworkModule instance,
      PreferenceHelper preferenceHelper) {
    // Throws a NullPointerException if the module returns null; there is no fallback to the other
    // client here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpPeliasClient(preferenceHelper));
  }
}
