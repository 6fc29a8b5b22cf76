/*
 * Sets NearProviderViewModel's getMainProviderListUseCase field after the object exists, using a
 * use case taken from its provider. The view model factory calls the static inject method
 * directly, and injectMembers offers the same step through the MembersInjector interface.
 */
package com.jalnoria.eber.refactor.modules.near_provider.presentation;

import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetMainProviderListUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NearProviderViewModel_MembersInjector implements MembersInjector<NearProviderViewModel> {
  private final Provider<GetMainProviderListUseCase> getMainProviderListUseCaseProvider;

  public NearProviderViewModel_MembersInjector(
      Provider<GetMainProviderListUseCase> getMainProviderListUseCaseProvider) {
    this.getMainProviderListUseCaseProvider = getMainProviderListUseCaseProvider;
  }

  public static MembersInjector<NearProviderViewModel> create(
      Provider<GetMainProviderListUseCase> getMainProviderListUseCaseProvider) {
    return new NearProviderViewModel_MembersInjector(getMainProviderListUseCaseProvider);
  }

  @Override
  public void injectMembers(NearProviderViewModel instance) {
    // Each call reads the provider again, so injecting twice may assign a different use case.
    injectGetMainProviderListUseCase(instance, getMainProviderListUseCaseProvider.get());
  }

  /**
   * Writes straight to the field, so that field must be reachable from this package. Any value
   * already there is overwritten.
   */
  public static void injectGetMainProviderListUseCase(NearProviderViewModel instance,
      GetMainProviderListUseCase getMainProviderListUseCase) {
    instance.getMainProviderListUseCase = getMainProviderListUseCase;
  }
}
