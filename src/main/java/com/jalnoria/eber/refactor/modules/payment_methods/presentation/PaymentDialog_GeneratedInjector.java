/*
 * Lets the Hilt component inject a PaymentDialog; Hilt_PaymentDialog casts its component to this
 * type.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation;

public interface PaymentDialog_GeneratedInjector {
  void injectPaymentDialog(PaymentDialog paymentDialog);
}
