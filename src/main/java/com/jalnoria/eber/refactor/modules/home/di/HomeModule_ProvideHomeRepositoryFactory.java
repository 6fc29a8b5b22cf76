/*
 * Supplies HomeRepository through HomeModule.provideHomeRepository rather than through the
 * repository's constructor, so the module decides how it is built. get resolves a HomeApi and a
 * PreferenceHelper and hands them to the static provideHomeRepository, which null-checks the
 * result.
 */
package com.jalnoria.eber.refactor.modules.home.di;

import com.jalnoria.eber.refactor.modules.home.data.api.HomeApi;
import com.jalnoria.eber.refactor.modules.home.data.datasource.HomeRepository;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
  private final HomeModule module;

  private final Provider<HomeApi> homeApiProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public HomeModule_ProvideHomeRepositoryFactory(HomeModule module,
      Provider<HomeApi> homeApiProvider, Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.homeApiProvider = homeApiProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public HomeRepository get() {
    // Unlike HomeRepository_Factory, the HomeApi comes first here, the order the module method
    // declares.
    return provideHomeRepository(module, homeApiProvider.get(), preferenceHelperProvider.get());
  }

  public static HomeModule_ProvideHomeRepositoryFactory create(HomeModule module,
      Provider<HomeApi> homeApiProvider, Provider<PreferenceHelper> preferenceHelperProvider) {
    return new HomeModule_ProvideHomeRepositoryFactory(module, homeApiProvider, preferenceHelperProvider);
  }

  public static HomeRepository provideHomeRepository(HomeModule module, HomeApi homeApi,
      PreferenceHelper preferenceHelper) {
    // NullPointerException is thrown if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideHomeRepository(homeApi, preferenceHelper));
  }
}
