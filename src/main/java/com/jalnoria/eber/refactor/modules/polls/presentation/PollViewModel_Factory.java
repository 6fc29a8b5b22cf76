package com.jalnoria.eber.refactor.modules.polls.presentation;

import app.util.PreferenceHelper;

import ft.a_2;

import kr.e_2;

/**
 * Builds PollViewModel. Each get() creates a new instance with a PreferenceHelper fetched from the
 * provider at that moment.
 */
public final class PollViewModel_Factory implements e_2<PollViewModel> {
  private final a_2<PreferenceHelper> preferenceHelperProvider;

  public PollViewModel_Factory(a_2<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public PollViewModel get() {
    return newInstance(preferenceHelperProvider.get());
  }

  public static PollViewModel_Factory create(
      a_2<PreferenceHelper> preferenceHelperProvider) {
    return new PollViewModel_Factory(preferenceHelperProvider);
  }

  public static PollViewModel newInstance(PreferenceHelper preferenceHelper) {
    return new PollViewModel(preferenceHelper);
  }
}
