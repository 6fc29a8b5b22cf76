package com.jalnoria.eber;

import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;

import dagger.MembersInjector;

/**
 * Assigns the helper straight to the activity field, so that field must stay non-private.
 */
public final class ReferralEnterActivityMembersInjector implements MembersInjector<ReferralEnterActivity> {
  public static void injectAmplitudeHelper(ReferralEnterActivity instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }
}
