/*
 * Holds what is needed to register GoogleViewModel: an abstract binding of it as a ViewModel and a
 * string key naming its class.
 */
package com.jalnoria.eber.refactor.modules.google.presentation;

import androidx.lifecycle.ViewModel;

public final class GoogleViewModel_HiltModules {
  private GoogleViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GoogleViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is written out as a literal class name, so moving or renaming GoogleViewModel does
      // not update it.
      return "com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel";
    }
  }
}
