/*
 * Supplies FormatCurrencyAmountUseCase instances to the injector; the only dependency is a
 * Context, looked up from its provider on every get call rather than at construction.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FormatCurrencyAmountUseCase_Factory implements Factory<FormatCurrencyAmountUseCase> {
  private final Provider<Context> contextProvider;

  public FormatCurrencyAmountUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FormatCurrencyAmountUseCase_Factory create(
      Provider<Context> contextProvider) {
    return new FormatCurrencyAmountUseCase_Factory(contextProvider);
  }

  /**
   * Static route for callers that already hold a Context and need no provider.
   */
  public static FormatCurrencyAmountUseCase newInstance(Context context) {
    return new FormatCurrencyAmountUseCase(context);
  }

  @Override
  public FormatCurrencyAmountUseCase get() {
    return newInstance(contextProvider.get());
  }
}
