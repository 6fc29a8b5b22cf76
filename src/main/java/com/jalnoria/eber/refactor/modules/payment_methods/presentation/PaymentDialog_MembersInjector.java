/*
 * Fills the amplitudeHelper field of a PaymentDialog. injectMembers pulls an AmplitudeHelper from
 * the stored provider and passes it to the static injectAmplitudeHelper, which writes the field
 * directly.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation;

import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PaymentDialog_MembersInjector implements MembersInjector<PaymentDialog> {
  private final Provider<AmplitudeHelper> amplitudeHelperProvider;

  public PaymentDialog_MembersInjector(Provider<AmplitudeHelper> amplitudeHelperProvider) {
    this.amplitudeHelperProvider = amplitudeHelperProvider;
  }

  @Override
  public void injectMembers(PaymentDialog instance) {
    injectAmplitudeHelper(instance, amplitudeHelperProvider.get());
  }

  public static MembersInjector<PaymentDialog> create(
      Provider<AmplitudeHelper> amplitudeHelperProvider) {
    return new PaymentDialog_MembersInjector(amplitudeHelperProvider);
  }

  public static void injectAmplitudeHelper(PaymentDialog instance, AmplitudeHelper amplitudeHelper) {
    // Direct assignment needs amplitudeHelper to be reachable from this package, so that field
    // cannot be private.
    instance.amplitudeHelper = amplitudeHelper;
  }
}
