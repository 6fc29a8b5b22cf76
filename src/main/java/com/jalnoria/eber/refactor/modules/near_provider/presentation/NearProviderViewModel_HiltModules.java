/*
 * Groups two nested holders for NearProviderViewModel. BindsModule declares a binding of the view
 * model as an androidx ViewModel. KeyModule supplies a string key naming the view model class.
 */
package com.jalnoria.eber.refactor.modules.near_provider.presentation;

import androidx.lifecycle.ViewModel;

public final class NearProviderViewModel_HiltModules {
  private NearProviderViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NearProviderViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned string equals NearProviderViewModel's fully qualified class name. Moving or
     * renaming the class changes what this must return.
     */
    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel";
    }
  }
}
