/*
 * Holds two nested pieces for Hilt view model wiring. BindsModule declares SettingsViewModel as a
 * ViewModel, and KeyModule.provide returns the view model's fully qualified class name as a
 * String.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.presentation;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.settings_detail.presentation.SettingsViewModel";
    }
  }
}
