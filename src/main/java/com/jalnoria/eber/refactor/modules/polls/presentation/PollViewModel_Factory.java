/*
 * Builds PollViewModel for Dagger. get() fetches a PreferenceHelper from the stored provider and
 * passes it to the constructor. newInstance builds from an already resolved helper.
 */
package com.jalnoria.eber.refactor.modules.polls.presentation;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PollViewModel_Factory implements Factory<PollViewModel> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public PollViewModel_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public PollViewModel get() {
    // The provider is called on every get, so the helper's scope decides whether view models share
    // it.
    return newInstance(preferenceHelperProvider.get());
  }

  public static PollViewModel_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new PollViewModel_Factory(preferenceHelperProvider);
  }

  public static PollViewModel newInstance(PreferenceHelper preferenceHelper) {
    return new PollViewModel(preferenceHelper);
  }
}
