/*
 * Holds two Hilt module stubs for PaymentMethodViewModel. BindsModule maps it to the ViewModel
 * type, and KeyModule supplies its fully qualified class name as the key.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PaymentMethodViewModel_HiltModules {
  private PaymentMethodViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PaymentMethodViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel.PaymentMethodViewModel";
    }
  }
}
