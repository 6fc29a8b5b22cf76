/*
 * Declares the single call that fills a ServiceTypeDialog's injected dependencies.
 */
package com.jalnoria.eber.refactor.modules.dashboard.service_selection;

public interface ServiceTypeDialog_GeneratedInjector {
  void injectServiceTypeDialog(ServiceTypeDialog serviceTypeDialog);
}
