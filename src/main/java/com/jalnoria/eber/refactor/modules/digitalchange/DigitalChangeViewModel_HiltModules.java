/*
 * Holds the Hilt module shapes for DigitalChangeViewModel. BindsModule binds it as a ViewModel,
 * and KeyModule supplies its fully qualified class name as the string key. Neither holder can be
 * instantiated.
 */
package com.jalnoria.eber.refactor.modules.digitalchange;

import androidx.lifecycle.ViewModel;

public final class DigitalChangeViewModel_HiltModules {
  private DigitalChangeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DigitalChangeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeViewModel";
    }
  }
}
