/*
 * Holds Hilt module stubs for PollViewModel. BindsModule exposes it as a ViewModel, and KeyModule
 * returns its fully qualified class name as the lookup key.
 */
package com.jalnoria.eber.refactor.modules.polls.presentation;

import androidx.lifecycle.ViewModel;

public final class PollViewModel_HiltModules {
  private PollViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PollViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.polls.presentation.PollViewModel";
    }
  }
}
