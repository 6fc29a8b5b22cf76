/*
 * Holds the Hilt module parts for MobilePaymentViewModel: BindsModule exposes it as a ViewModel,
 * and KeyModule supplies its fully qualified class name as the key.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MobilePaymentViewModel_HiltModules {
  private MobilePaymentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MobilePaymentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel";
    }
  }
}
