/*
 * Builds NearProviderViewModel in two steps. First it constructs the view model with
 * GetNearByProviderUseCase through newInstance. Then it sets its getMainProviderListUseCase field
 * through NearProviderViewModel_MembersInjector. That field is therefore still unset while the
 * constructor runs.
 */
package com.jalnoria.eber.refactor.modules.near_provider.presentation;

import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetMainProviderListUseCase;
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetNearByProviderUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NearProviderViewModel_Factory implements Factory<NearProviderViewModel> {
  private final Provider<GetNearByProviderUseCase> getNearByProviderUseCaseProvider;

  private final Provider<GetMainProviderListUseCase> getMainProviderListUseCaseProvider;

  public NearProviderViewModel_Factory(
      Provider<GetNearByProviderUseCase> getNearByProviderUseCaseProvider,
      Provider<GetMainProviderListUseCase> getMainProviderListUseCaseProvider) {
    this.getNearByProviderUseCaseProvider = getNearByProviderUseCaseProvider;
    this.getMainProviderListUseCaseProvider = getMainProviderListUseCaseProvider;
  }

  @Override
  public NearProviderViewModel get() {
    // Only the near-by use case goes through the constructor, so it is the only dependency usable
    // during construction.
    NearProviderViewModel instance = newInstance(getNearByProviderUseCaseProvider.get());
    // Field injection has to follow construction, since it needs the instance. Skipping this line
    // would leave getMainProviderListUseCase null.
    NearProviderViewModel_MembersInjector.injectGetMainProviderListUseCase(instance, getMainProviderListUseCaseProvider.get());
    return instance;
  }

  public static NearProviderViewModel_Factory create(
      Provider<GetNearByProviderUseCase> getNearByProviderUseCaseProvider,
      Provider<GetMainProviderListUseCase> getMainProviderListUseCaseProvider) {
    return new NearProviderViewModel_Factory(getNearByProviderUseCaseProvider, getMainProviderListUseCaseProvider);
  }

  /**
   * Performs only the constructor step and does not set getMainProviderListUseCase.
   */
  public static NearProviderViewModel newInstance(
      GetNearByProviderUseCase getNearByProviderUseCase) {
    return new NearProviderViewModel(getNearByProviderUseCase);
  }
}
