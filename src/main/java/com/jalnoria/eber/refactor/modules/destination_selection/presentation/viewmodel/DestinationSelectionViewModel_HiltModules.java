/*
 * Holds the two nested modules that bind DestinationSelectionViewModel as a ViewModel and supply
 * its string key.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class DestinationSelectionViewModel_HiltModules {
  private DestinationSelectionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DestinationSelectionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name, so it cannot collide with a view
      // model of the same simple name in another package.
      return "com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationSelectionViewModel";
    }
  }
}
