/*
 * Declares the call a component uses to inject an OTPActivity.
 */
package com.jalnoria.eber.refactor.modules.auth.otp.presentation;

public interface OTPActivity_GeneratedInjector {
  void injectOTPActivity(OTPActivity oTPActivity);
}
