/*
 * Constructs GoogleViewModel by passing a GetGoogleGeoCodeUseCase to its constructor, with no
 * module method in between. get pulls the use case from its provider and hands it to newInstance,
 * which calls the constructor.
 */
package com.jalnoria.eber.refactor.modules.google.presentation;

import com.jalnoria.eber.refactor.modules.google.domain.use_cases.GetGoogleGeoCodeUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GoogleViewModel_Factory implements Factory<GoogleViewModel> {
  private final Provider<GetGoogleGeoCodeUseCase> getGoogleGeoCodeUseCaseProvider;

  public GoogleViewModel_Factory(Provider<GetGoogleGeoCodeUseCase> getGoogleGeoCodeUseCaseProvider) {
    this.getGoogleGeoCodeUseCaseProvider = getGoogleGeoCodeUseCaseProvider;
  }

  @Override
  public GoogleViewModel get() {
    // Each get yields a new GoogleViewModel, and whether the use case is shared depends on its
    // provider.
    return newInstance(getGoogleGeoCodeUseCaseProvider.get());
  }

  public static GoogleViewModel_Factory create(
      Provider<GetGoogleGeoCodeUseCase> getGoogleGeoCodeUseCaseProvider) {
    return new GoogleViewModel_Factory(getGoogleGeoCodeUseCaseProvider);
  }

  public static GoogleViewModel newInstance(GetGoogleGeoCodeUseCase getGoogleGeoCodeUseCase) {
    return new GoogleViewModel(getGoogleGeoCodeUseCase);
  }
}
