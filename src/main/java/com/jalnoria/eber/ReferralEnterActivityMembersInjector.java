package com.jalnoria.eber;

import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;

import yq.b_2;

/**
 * Assigns the helper straight to the activity field, so that field must stay non-private.
 */
public final class ReferralEnterActivityMembersInjector implements b_2<ReferralEnterActivity> {
  public static void injectAmplitudeHelper(ReferralEnterActivity instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }
}
