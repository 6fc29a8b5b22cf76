package com.jalnoria.eber;

/**
 * The app component implements this so WalletMobilePaymentActivity receives its members.
 */
public interface WalletMobilePaymentActivityInjector {
  /**
   * Injects the members into {@link com.jalnoria.eber.WalletMobilePaymentActivity}.
   */
  void injectWalletMobilePaymentActivity(WalletMobilePaymentActivity walletMobilePaymentActivity);
}
