/*
 * Declares the injection entry point used to supply ChangeSelectorFragment with its dependencies.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change;

public interface ChangeSelectorFragment_GeneratedInjector {
  void injectChangeSelectorFragment(ChangeSelectorFragment changeSelectorFragment);
}
