package com.jalnoria.eber;

/**
 * The app component implements this so ZelleWalletRechargeActivity receives its members.
 */
public interface ZelleWalletRechargeActivityInjector {
  /**
   * Injects the members into {@link com.jalnoria.eber.ZelleWalletRechargeActivity}.
   */
  void injectZelleWalletRechargeActivity(
      ZelleWalletRechargeActivity zelleWalletRechargeActivity);
}
