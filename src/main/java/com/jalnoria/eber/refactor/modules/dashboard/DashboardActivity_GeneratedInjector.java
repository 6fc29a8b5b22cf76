/*
 * Declares the single call that fills a DashboardActivity's injected dependencies.
 */
package com.jalnoria.eber.refactor.modules.dashboard;

public interface DashboardActivity_GeneratedInjector {
  void injectDashboardActivity(DashboardActivity dashboardActivity);
}
