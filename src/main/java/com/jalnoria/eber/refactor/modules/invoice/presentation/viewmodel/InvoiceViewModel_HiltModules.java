/*
 * Registers InvoiceViewModel: BindsModule maps it to the ViewModel type, and KeyModule.provide
 * returns its fully qualified class name as the lookup key.
 */
package com.jalnoria.eber.refactor.modules.invoice.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class InvoiceViewModel_HiltModules {
  private InvoiceViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InvoiceViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // This key must match the view model's actual class name.
      return "com.jalnoria.eber.refactor.modules.invoice.presentation.viewmodel.InvoiceViewModel";
    }
  }
}
