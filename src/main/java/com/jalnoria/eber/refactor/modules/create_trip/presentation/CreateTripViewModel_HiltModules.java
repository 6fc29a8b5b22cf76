/*
 * Holds two nested holders for registering CreateTripViewModel: BindsModule binds it as a
 * ViewModel, and KeyModule yields its fully qualified class name as a string key.
 */
package com.jalnoria.eber.refactor.modules.create_trip.presentation;

import androidx.lifecycle.ViewModel;

public final class CreateTripViewModel_HiltModules {
  private CreateTripViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CreateTripViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel";
    }
  }
}
