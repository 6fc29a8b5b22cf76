/*
 * Supplies a CurrencyFormatter through LoginModule.provideCurrencyHelper. get() obtains a Context
 * from its provider and forwards it, with the stored module, to the static helper, which
 * null-checks the result.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.CurrencyFormatter;

public final class LoginModule_ProvideCurrencyHelperFactory implements Factory<CurrencyFormatter> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  public LoginModule_ProvideCurrencyHelperFactory(LoginModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrencyFormatter get() {
    // The Context is fetched on every call rather than cached, so each result is built from
    // whatever the provider returns at that moment.
    return provideCurrencyHelper(module, contextProvider.get());
  }

  public static LoginModule_ProvideCurrencyHelperFactory create(LoginModule module,
      Provider<Context> contextProvider) {
    return new LoginModule_ProvideCurrencyHelperFactory(module, contextProvider);
  }

  public static CurrencyFormatter provideCurrencyHelper(LoginModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrencyHelper(context));
  }
}
