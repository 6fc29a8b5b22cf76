/*
 * Declares the injection entry point used to supply MobilePayConfirmationDialog with its
 * dependencies.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change;

public interface MobilePayConfirmationDialog_GeneratedInjector {
  void injectMobilePayConfirmationDialog(
      MobilePayConfirmationDialog mobilePayConfirmationDialog);
}
