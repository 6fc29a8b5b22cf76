/*
 * Holds two nested classes tied to LoginViewModel: BindsModule maps it to the ViewModel type, and
 * KeyModule returns its fully qualified class name as a lookup key.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoginViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel";
    }
  }
}
