/*
 * Pairs OTPViewModel with the ViewModel type through BindsModule and exposes its fully qualified
 * class name as a string key through KeyModule.provide.
 */
package com.jalnoria.eber.refactor.modules.auth.otp.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class OTPViewModel_HiltModules {
  private OTPViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OTPViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.auth.otp.presentation.viewmodel.OTPViewModel";
    }
  }
}
