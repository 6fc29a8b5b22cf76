/*
 * Holds the pieces that register MapViewModel: a binding of it as a ViewModel and a string key
 * naming it.
 */
package com.jalnoria.eber.refactor.modules.dashboard.map;

import androidx.lifecycle.ViewModel;

public final class MapViewModel_HiltModules {
  private MapViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MapViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns MapViewModel's fully qualified class name.
     */
    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.dashboard.map.MapViewModel";
    }
  }
}
