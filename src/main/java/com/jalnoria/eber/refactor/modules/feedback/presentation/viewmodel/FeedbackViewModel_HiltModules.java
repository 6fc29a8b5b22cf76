/*
 * Groups two holder classes for FeedbackViewModel. One declares it as a ViewModel binding, and the
 * other supplies its fully qualified class name as a string key.
 */
package com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FeedbackViewModel_HiltModules {
  /**
   * Never instantiated; only the nested classes matter.
   */
  private FeedbackViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FeedbackViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel.FeedbackViewModel";
    }
  }
}
