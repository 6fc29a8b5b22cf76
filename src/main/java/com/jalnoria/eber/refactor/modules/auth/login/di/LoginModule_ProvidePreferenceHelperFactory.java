/*
 * Supplies a PreferenceHelper through LoginModule.providePreferenceHelper. get() fetches a Context
 * and passes it, with the stored module, to the static providePreferenceHelper, which returns the
 * module's result after a null check.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class LoginModule_ProvidePreferenceHelperFactory implements Factory<PreferenceHelper> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  public LoginModule_ProvidePreferenceHelperFactory(LoginModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceHelper get() {
    // Each get() makes a fresh module call, and this factory keeps nothing, so any reuse of the
    // helper has to be arranged by whatever wraps it.
    return providePreferenceHelper(module, contextProvider.get());
  }

  public static LoginModule_ProvidePreferenceHelperFactory create(LoginModule module,
      Provider<Context> contextProvider) {
    return new LoginModule_ProvidePreferenceHelperFactory(module, contextProvider);
  }

  public static PreferenceHelper providePreferenceHelper(LoginModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceHelper(context));
  }
}
