/*
 * Supplies PersistCurrentTripUseCase instances built from the CurrentTrip, a ResponseHandler and a
 * PreferenceHelper. get resolves each provider in that order and forwards the values to
 * newInstance, returning a new use case on each call. GetRunningTripUseCase_Factory accepts a
 * provider of this use case, so this factory can sit beneath it in the object graph.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import com.jalnoria.eber.models.singleton.CurrentTrip;

import app.api.ResponseHandler;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PersistCurrentTripUseCase_Factory implements Factory<PersistCurrentTripUseCase> {
  private final Provider<CurrentTrip> currentTripProvider;

  /**
   * Provides the ResponseHandler that newInstance receives as its parseContent argument.
   */
  private final Provider<ResponseHandler> parseContentProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public PersistCurrentTripUseCase_Factory(Provider<CurrentTrip> currentTripProvider,
      Provider<ResponseHandler> parseContentProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.currentTripProvider = currentTripProvider;
    this.parseContentProvider = parseContentProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static PersistCurrentTripUseCase_Factory create(
      Provider<CurrentTrip> currentTripProvider,
      Provider<ResponseHandler> parseContentProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new PersistCurrentTripUseCase_Factory(currentTripProvider, parseContentProvider, preferenceHelperProvider);
  }

  /**
   * Builds the use case directly from dependencies the caller already holds, with no provider
   * lookups and no caching.
   */
  public static PersistCurrentTripUseCase newInstance(CurrentTrip currentTrip,
      ResponseHandler parseContent, PreferenceHelper preferenceHelper) {
    return new PersistCurrentTripUseCase(currentTrip, parseContent, preferenceHelper);
  }

  @Override
  public PersistCurrentTripUseCase get() {
    return newInstance(currentTripProvider.get(), parseContentProvider.get(), preferenceHelperProvider.get());
  }
}
