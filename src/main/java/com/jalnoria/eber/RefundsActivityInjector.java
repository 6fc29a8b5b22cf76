package com.jalnoria.eber;

/**
 * The app component implements this so RefundsActivity receives its members.
 */
public interface RefundsActivityInjector {
  /**
   * Injects the members into {@link com.jalnoria.eber.RefundsActivity}.
   */
  void injectRefundsActivity(RefundsActivity refundsActivity);
}
