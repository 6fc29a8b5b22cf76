/*
 * Holds the binding key for SavedAddressViewModel. BindsModule declares an abstract binds method
 * from the view model to ViewModel, and KeyModule.provide returns the class's fully qualified name
 * as a string key.
 */
package com.jalnoria.eber.refactor.modules.address.presentation;

import androidx.lifecycle.ViewModel;

public final class SavedAddressViewModel_HiltModules {
  private SavedAddressViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SavedAddressViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.address.presentation.SavedAddressViewModel";
    }
  }
}
