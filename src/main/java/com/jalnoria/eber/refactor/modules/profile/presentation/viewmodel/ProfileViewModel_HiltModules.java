/*
 * Registers ProfileViewModel with Hilt's view-model lookup through an abstract binding as
 * ViewModel and a provider of its string key.
 */
package com.jalnoria.eber.refactor.modules.profile.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ProfileViewModel_HiltModules {

  private ProfileViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ProfileViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The key equals the view model's fully qualified class name and pairs with the binding above.
     */
    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.profile.presentation.viewmodel.ProfileViewModel";
    }
  }
}
