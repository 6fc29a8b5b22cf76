/*
 * Performs field injection for HomeFragment by setting its amplitudeHelper field from a provider.
 * injectMembers resolves the AmplitudeHelper and delegates to the static injectAmplitudeHelper,
 * which also accepts an instance the caller has already resolved.
 */
package com.jalnoria.eber.refactor.modules.home.presentation;

import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<AmplitudeHelper> amplitudeHelperProvider;

  public HomeFragment_MembersInjector(Provider<AmplitudeHelper> amplitudeHelperProvider) {
    this.amplitudeHelperProvider = amplitudeHelperProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<AmplitudeHelper> amplitudeHelperProvider) {
    return new HomeFragment_MembersInjector(amplitudeHelperProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectAmplitudeHelper(instance, amplitudeHelperProvider.get());
  }

  public static void injectAmplitudeHelper(HomeFragment instance,
      AmplitudeHelper amplitudeHelper) {
    // The field is assigned directly, so amplitudeHelper in HomeFragment must not be private.
    instance.amplitudeHelper = amplitudeHelper;
  }
}
