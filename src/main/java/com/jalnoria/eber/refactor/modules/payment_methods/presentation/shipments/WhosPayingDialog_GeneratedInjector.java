/*
 * Declares the callback that fills WhosPayingDialog's injected members.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation.shipments;

public interface WhosPayingDialog_GeneratedInjector {
  void injectWhosPayingDialog(WhosPayingDialog whosPayingDialog);
}
