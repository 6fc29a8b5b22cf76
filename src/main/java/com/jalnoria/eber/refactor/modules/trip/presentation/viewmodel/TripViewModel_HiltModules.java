/*
 * Declares that the viewmodel-subpackage TripViewModel is supplied as a ViewModel. Its key string
 * is that class's fully qualified name, which tells it apart from the other TripViewModel.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel;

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
      return "com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.TripViewModel";
    }
  }
}
