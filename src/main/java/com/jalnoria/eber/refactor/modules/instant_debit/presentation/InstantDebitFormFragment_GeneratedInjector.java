/*
 * Declares the hook that fills the injected fields of an InstantDebitFormFragment.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation;

public interface InstantDebitFormFragment_GeneratedInjector {
  void injectInstantDebitFormFragment(InstantDebitFormFragment instantDebitFormFragment);
}
