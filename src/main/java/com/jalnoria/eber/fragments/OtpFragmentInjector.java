/*
 * Declares the Dagger injection entry point for CredicardOTPFragment.
 */
package com.jalnoria.eber.fragments;

public interface OtpFragmentInjector {
  void injectOtp(CredicardOTPFragment credicardOTPFragment);
}
