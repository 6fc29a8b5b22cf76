/*
 * Builds a HomeRepository by constructor injection from a PreferenceHelper and a HomeApi, each
 * fetched from its own provider on every get. The static newInstance takes the dependencies in
 * constructor order and can be used without providers.
 */
package com.jalnoria.eber.refactor.modules.home.data.datasource;

import com.jalnoria.eber.refactor.modules.home.data.api.HomeApi;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<HomeApi> homeApiProvider;

  public HomeRepository_Factory(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<HomeApi> homeApiProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.homeApiProvider = homeApiProvider;
  }

  @Override
  public HomeRepository get() {
    // Argument order matters: the PreferenceHelper goes first and the HomeApi second, matching the
    // HomeRepository constructor.
    return newInstance(preferenceHelperProvider.get(), homeApiProvider.get());
  }

  public static HomeRepository_Factory create(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<HomeApi> homeApiProvider) {
    return new HomeRepository_Factory(preferenceHelperProvider, homeApiProvider);
  }

  public static HomeRepository newInstance(PreferenceHelper preferenceHelper, HomeApi homeApi) {
    return new HomeRepository(preferenceHelper, homeApi);
  }
}
