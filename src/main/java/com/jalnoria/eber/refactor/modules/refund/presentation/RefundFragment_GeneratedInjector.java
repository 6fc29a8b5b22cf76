package com.jalnoria.eber.refactor.modules.refund.presentation;

/**
 * Generated entry point to inject into [RefundFragment]
 */
public interface RefundFragment_GeneratedInjector {
  /**
   * Hilt calls this with the fragment whose injected members are to be set.
   */
  void injectRefundFragment(RefundFragment refundFragment);
}
