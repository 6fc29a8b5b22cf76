/*
 * Declares that TripViewModel is supplied as a ViewModel, and gives it a key string equal to the
 * class's fully qualified name in this package.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation;

import androidx.lifecycle.ViewModel;

public final class TripViewModel_HiltModules {
  private TripViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TripViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel";
    }
  }
}
