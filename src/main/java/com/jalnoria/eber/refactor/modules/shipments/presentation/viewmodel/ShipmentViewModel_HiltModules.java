/*
 * Holds two Hilt helper modules for ShipmentViewModel. BindsModule maps the concrete view model to
 * the ViewModel type, and KeyModule supplies its fully qualified class name as a string key.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ShipmentViewModel_HiltModules {
  private ShipmentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ShipmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel";
    }
  }
}
