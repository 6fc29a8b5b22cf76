/*
 * Holds the binding and key entries that register MainViewModel under Hilt's view model map.
 */
package com.jalnoria.eber.refactor.modules.main.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is MainViewModel's fully qualified class name, so it must match the class's actual
      // package and name.
      return "com.jalnoria.eber.refactor.modules.main.presentation.viewmodel.MainViewModel";
    }
  }
}
