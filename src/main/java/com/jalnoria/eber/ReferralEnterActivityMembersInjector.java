/*
 * Sets the amplitudeHelper field of a ReferralEnterActivity from a provider, either per instance
 * or through the static setter.
 */
package com.jalnoria.eber;

import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReferralEnterActivityMembersInjector implements MembersInjector<ReferralEnterActivity> {
  private final Provider<AmplitudeHelper> amplitudeHelperProvider;

  public ReferralEnterActivityMembersInjector(Provider<AmplitudeHelper> amplitudeHelperProvider) {
    this.amplitudeHelperProvider = amplitudeHelperProvider;
  }

  public static MembersInjector<ReferralEnterActivity> create(
      Provider<AmplitudeHelper> amplitudeHelperProvider) {
    return new ReferralEnterActivityMembersInjector(amplitudeHelperProvider);
  }

  @Override
  public void injectMembers(ReferralEnterActivity instance) {
    // A value is requested from the provider on each injection and then assigned through the
    // static setter.
    injectAmplitudeHelper(instance, amplitudeHelperProvider.get());
  }

  /**
   * Static, so callers can assign the field without holding an injector instance.
   */
  public static void injectAmplitudeHelper(ReferralEnterActivity instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }
}
