/*
 * Supplies DistanceUnitDecoderUseCase instances to the injector, each built from a Context taken
 * from a single provider when get is called.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DistanceUnitDecoderUseCase_Factory implements Factory<DistanceUnitDecoderUseCase> {
  private final Provider<Context> contextProvider;

  public DistanceUnitDecoderUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DistanceUnitDecoderUseCase_Factory create(
      Provider<Context> contextProvider) {
    return new DistanceUnitDecoderUseCase_Factory(contextProvider);
  }

  public static DistanceUnitDecoderUseCase newInstance(Context context) {
    return new DistanceUnitDecoderUseCase(context);
  }

  @Override
  public DistanceUnitDecoderUseCase get() {
    // Nothing is cached: two get calls give two use case objects, each with whatever Context the
    // provider returns at that moment.
    return newInstance(contextProvider.get());
  }
}
