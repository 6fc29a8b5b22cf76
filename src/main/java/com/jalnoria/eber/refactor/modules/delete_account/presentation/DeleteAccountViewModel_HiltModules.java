/*
 * Pairs a binding of DeleteAccountViewModel as a ViewModel with the string key that identifies it.
 */
package com.jalnoria.eber.refactor.modules.delete_account.presentation;

import androidx.lifecycle.ViewModel;

public final class DeleteAccountViewModel_HiltModules {
  private DeleteAccountViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DeleteAccountViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the class's fully qualified name, so moving or renaming the class means updating
     * this string.
     */
    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.delete_account.presentation.DeleteAccountViewModel";
    }
  }
}
