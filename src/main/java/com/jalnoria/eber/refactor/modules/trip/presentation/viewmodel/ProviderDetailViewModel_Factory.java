/*
 * Creates ProviderDetailViewModel instances by passing an Android Context and a
 * GetProviderDetailUseCase to its constructor. Unlike the TripViewModel one package up, nothing is
 * field-injected after construction, so both dependencies are available inside the constructor.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel;

import android.content.Context;

import com.jalnoria.eber.refactor.modules.trip.domain.GetProviderDetailUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProviderDetailViewModel_Factory implements Factory<ProviderDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetProviderDetailUseCase> getProviderDetailUseCaseProvider;

  public ProviderDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetProviderDetailUseCase> getProviderDetailUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getProviderDetailUseCaseProvider = getProviderDetailUseCaseProvider;
  }

  @Override
  public ProviderDetailViewModel get() {
    // Each call asks both providers again and builds a new view model. Whether the Context and the
    // use case are shared between view models depends on how their bindings are scoped.
    return newInstance(contextProvider.get(), getProviderDetailUseCaseProvider.get());
  }

  public static ProviderDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetProviderDetailUseCase> getProviderDetailUseCaseProvider) {
    return new ProviderDetailViewModel_Factory(contextProvider, getProviderDetailUseCaseProvider);
  }

  /**
   * Builds a view model from arguments that are already resolved, without providers. get delegates
   * here, so both paths construct the same way.
   */
  public static ProviderDetailViewModel newInstance(Context context,
      GetProviderDetailUseCase getProviderDetailUseCase) {
    return new ProviderDetailViewModel(context, getProviderDetailUseCase);
  }
}
