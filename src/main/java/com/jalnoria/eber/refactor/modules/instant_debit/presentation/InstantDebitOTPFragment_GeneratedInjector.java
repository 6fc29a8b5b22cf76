/*
 * Declares the hook that fills the injected fields of an InstantDebitOTPFragment.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation;

public interface InstantDebitOTPFragment_GeneratedInjector {
  void injectInstantDebitOTPFragment(InstantDebitOTPFragment instantDebitOTPFragment);
}
