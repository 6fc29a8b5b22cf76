/*
 * Lets the Hilt component inject a PaymentMethodActivity; Hilt_PaymentMethodActivity casts its
 * component to this type in inject.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation;

public interface PaymentMethodActivity_GeneratedInjector {
  void injectPaymentMethodActivity(PaymentMethodActivity paymentMethodActivity);
}
