package com.jalnoria.eber.refactor.modules.cash_pay;

/**
 * Injection hook through which a component fills CashFragment's injected members.
 */
public interface CashFragment_GeneratedInjector {
  void injectCashFragment(CashFragment cashFragment);
}
