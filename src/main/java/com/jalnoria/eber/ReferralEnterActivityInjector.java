package com.jalnoria.eber;

/**
 * The app component implements this so ReferralEnterActivity receives its members.
 */
public interface ReferralEnterActivityInjector {
  /**
   * Injects the members into {@link com.jalnoria.eber.ReferralEnterActivity}.
   */
  void injectReferralEnterActivity(ReferralEnterActivity referralEnterActivity);
}
