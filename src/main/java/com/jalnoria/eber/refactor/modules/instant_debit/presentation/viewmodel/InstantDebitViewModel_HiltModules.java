/*
 * Groups two nested holders for InstantDebitViewModel. BindsModule exposes it as an androidx
 * ViewModel, and KeyModule returns its fully qualified class name as a string key.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class InstantDebitViewModel_HiltModules {
  private InstantDebitViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InstantDebitViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.instant_debit.presentation.viewmodel.InstantDebitViewModel";
    }
  }
}
