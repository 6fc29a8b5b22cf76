/*
 * Holds the pieces that register ServiceTypeViewModel: an abstract binding of it as a ViewModel
 * and a string key naming it.
 */
package com.jalnoria.eber.refactor.modules.dashboard.service_selection;

import androidx.lifecycle.ViewModel;

public final class ServiceTypeViewModel_HiltModules {
  private ServiceTypeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ServiceTypeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns ServiceTypeViewModel's fully qualified class name.
     */
    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.dashboard.service_selection.ServiceTypeViewModel";
    }
  }
}
