/*
 * Declares that ProviderDetailViewModel is supplied as a ViewModel, and gives it a key string
 * equal to the class's fully qualified name in the viewmodel subpackage.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ProviderDetailViewModel_HiltModules {
  private ProviderDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProviderDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.ProviderDetailViewModel";
    }
  }
}
