/*
 * Registers SignUpViewModel with Hilt: BindsModule declares it as a ViewModel binding, and
 * KeyModule returns its fully qualified class name as the lookup key. The private constructors
 * block instantiation.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model;

import androidx.lifecycle.ViewModel;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SignUpViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model.SignUpViewModel";
    }
  }
}
