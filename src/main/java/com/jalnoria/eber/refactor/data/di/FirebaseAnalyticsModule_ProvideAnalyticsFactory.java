/*
 * Supplies FirebaseAnalytics through FirebaseAnalyticsModule. get() reads a Context from its
 * provider and delegates to the module's provideAnalytics, so how the instance is obtained is
 * decided entirely by that module method.
 */
package com.jalnoria.eber.refactor.data.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAnalyticsModule_ProvideAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final FirebaseAnalyticsModule module;

  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsModule_ProvideAnalyticsFactory(FirebaseAnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideAnalytics(module, contextProvider.get());
  }

  public static FirebaseAnalyticsModule_ProvideAnalyticsFactory create(
      FirebaseAnalyticsModule module, Provider<Context> contextProvider) {
    return new FirebaseAnalyticsModule_ProvideAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideAnalytics(FirebaseAnalyticsModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null analytics object never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(context));
  }
}
