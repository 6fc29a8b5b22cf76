/*
 * Builds DigitalChangeRepositoryImpl objects for Dagger from the PreferenceHelper and
 * DigitalChangeApiService providers it holds. Each call to get asks both providers again and
 * passes the results to newInstance, so whether the repository shares instances with other objects
 * depends on how those providers are scoped.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain;

import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeApiService;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DigitalChangeRepositoryImpl_Factory implements Factory<DigitalChangeRepositoryImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<DigitalChangeApiService> digitalChangeApiProvider;

  public DigitalChangeRepositoryImpl_Factory(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<DigitalChangeApiService> digitalChangeApiProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.digitalChangeApiProvider = digitalChangeApiProvider;
  }

  @Override
  public DigitalChangeRepositoryImpl get() {
    return newInstance(preferenceHelperProvider.get(), digitalChangeApiProvider.get());
  }

  /**
   * create only wraps the two providers; no dependency is fetched until get runs.
   */
  public static DigitalChangeRepositoryImpl_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<DigitalChangeApiService> digitalChangeApiProvider) {
    return new DigitalChangeRepositoryImpl_Factory(preferenceHelperProvider, digitalChangeApiProvider);
  }

  /**
   * Builds the repository from dependencies the caller already holds, bypassing the providers
   * entirely.
   */
  public static DigitalChangeRepositoryImpl newInstance(PreferenceHelper preferenceHelper,
      DigitalChangeApiService digitalChangeApi) {
    return new DigitalChangeRepositoryImpl(preferenceHelper, digitalChangeApi);
  }
}
