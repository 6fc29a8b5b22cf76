/*
 * Builds HomeUseCaseImpl by constructor injection from a HomeRepository taken from its provider on
 * each get. newInstance is the direct constructor call that get delegates to.
 */
package com.jalnoria.eber.refactor.modules.home.domain.use_case;

import com.jalnoria.eber.refactor.modules.home.data.datasource.HomeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomeUseCaseImpl_Factory implements Factory<HomeUseCaseImpl> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public HomeUseCaseImpl_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public HomeUseCaseImpl get() {
    // Nothing is cached, so each call returns a new HomeUseCaseImpl.
    return newInstance(homeRepositoryProvider.get());
  }

  public static HomeUseCaseImpl_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new HomeUseCaseImpl_Factory(homeRepositoryProvider);
  }

  public static HomeUseCaseImpl newInstance(HomeRepository homeRepository) {
    return new HomeUseCaseImpl(homeRepository);
  }
}
