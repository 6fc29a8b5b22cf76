/*
 * Groups two holders for HomeViewModel: BindsModule exposes it as a ViewModel, and KeyModule
 * supplies the string key that goes with it.
 */
package com.jalnoria.eber.refactor.modules.home.presentation.view_model;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Must stay equal to HomeViewModel's fully qualified name if the class is moved or renamed.
      return "com.jalnoria.eber.refactor.modules.home.presentation.view_model.HomeViewModel";
    }
  }
}
