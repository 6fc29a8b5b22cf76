/*
 * Nests BindsModule, which declares RefundViewModel bound as a ViewModel, and KeyModule, which
 * returns RefundViewModel's fully qualified class name as a string key.
 */
package com.jalnoria.eber.refactor.modules.refund.presentation;

import androidx.lifecycle.ViewModel;

public final class RefundViewModel_HiltModules {
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RefundViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.refund.presentation.RefundViewModel";
    }
  }

  private RefundViewModel_HiltModules() {
  }
}
