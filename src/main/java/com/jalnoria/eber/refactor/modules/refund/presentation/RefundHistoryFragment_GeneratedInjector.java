package com.jalnoria.eber.refactor.modules.refund.presentation;

/**
 * Generated entry point to inject into [RefundHistoryFragment]
 */
public interface RefundHistoryFragment_GeneratedInjector {
  /**
   * Hilt calls this with the fragment whose injected members are to be set.
   */
  void injectRefundHistoryFragment(RefundHistoryFragment refundHistoryFragment);
}
