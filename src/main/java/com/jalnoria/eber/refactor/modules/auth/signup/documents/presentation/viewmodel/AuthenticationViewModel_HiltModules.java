/*
 * Pairs AuthenticationViewModel with Hilt's ViewModel wiring: BindsModule declares it as a
 * ViewModel binding, and KeyModule supplies its fully qualified class name as the string key. The
 * private constructors keep all three classes from being instantiated.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AuthenticationViewModel_HiltModules {
  private AuthenticationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AuthenticationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel";
    }
  }
}
