/*
 * Performs field injection for HomeActivity by setting its amplitudeHelper field from a provider.
 * injectMembers resolves the AmplitudeHelper and delegates to the static injectAmplitudeHelper,
 * which also accepts an instance the caller has already resolved.
 */
package com.jalnoria.eber.refactor.modules.home.presentation;

import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<AmplitudeHelper> amplitudeHelperProvider;

  public HomeActivity_MembersInjector(Provider<AmplitudeHelper> amplitudeHelperProvider) {
    this.amplitudeHelperProvider = amplitudeHelperProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<AmplitudeHelper> amplitudeHelperProvider) {
    return new HomeActivity_MembersInjector(amplitudeHelperProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectAmplitudeHelper(instance, amplitudeHelperProvider.get());
  }

  public static void injectAmplitudeHelper(HomeActivity instance,
      AmplitudeHelper amplitudeHelper) {
    // The field is assigned directly, so amplitudeHelper in HomeActivity must not be private.
    instance.amplitudeHelper = amplitudeHelper;
  }
}
