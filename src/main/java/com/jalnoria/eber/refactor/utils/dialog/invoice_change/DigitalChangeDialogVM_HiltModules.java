/*
 * Holds the binding pieces for DigitalChangeDialogVM: binds exposes it as a ViewModel, and provide
 * returns its fully qualified class name for use as a key.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change;

import androidx.lifecycle.ViewModel;

public final class DigitalChangeDialogVM_HiltModules {
  private DigitalChangeDialogVM_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DigitalChangeDialogVM vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeDialogVM";
    }
  }
}
