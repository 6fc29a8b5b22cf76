/*
 * Supplies FormatTimeLeftUseCase instances built from a Context, which get fetches from the stored
 * provider each time and forwards to newInstance.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FormatTimeLeftUseCase_Factory implements Factory<FormatTimeLeftUseCase> {
  private final Provider<Context> contextProvider;

  public FormatTimeLeftUseCase_Factory(Provider<Context> contextProvider) {
    // The provider is kept unresolved, so creating the factory does not yet require a Context to
    // exist.
    this.contextProvider = contextProvider;
  }

  public static FormatTimeLeftUseCase_Factory create(Provider<Context> contextProvider) {
    return new FormatTimeLeftUseCase_Factory(contextProvider);
  }

  public static FormatTimeLeftUseCase newInstance(Context context) {
    return new FormatTimeLeftUseCase(context);
  }

  @Override
  public FormatTimeLeftUseCase get() {
    return newInstance(contextProvider.get());
  }
}
