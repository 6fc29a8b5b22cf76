/*
 * Builds HomeViewModel instances for Dagger: get pulls a HomeUseCaseImpl from the held provider
 * and passes it to newInstance, which calls the HomeViewModel constructor.
 */
package com.jalnoria.eber.refactor.modules.home.presentation.view_model;

import com.jalnoria.eber.refactor.modules.home.domain.use_case.HomeUseCaseImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Queried on every get call, so whether view models share one use case depends on how that
   * provider's binding is scoped.
   */
  private final Provider<HomeUseCaseImpl> homeUseCaseImplProvider;

  public HomeViewModel_Factory(Provider<HomeUseCaseImpl> homeUseCaseImplProvider) {
    this.homeUseCaseImplProvider = homeUseCaseImplProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(homeUseCaseImplProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<HomeUseCaseImpl> homeUseCaseImplProvider) {
    return new HomeViewModel_Factory(homeUseCaseImplProvider);
  }

  /**
   * Static so callers can build a HomeViewModel from a use case they already hold, bypassing the
   * provider.
   */
  public static HomeViewModel newInstance(HomeUseCaseImpl homeUseCaseImpl) {
    return new HomeViewModel(homeUseCaseImpl);
  }
}
