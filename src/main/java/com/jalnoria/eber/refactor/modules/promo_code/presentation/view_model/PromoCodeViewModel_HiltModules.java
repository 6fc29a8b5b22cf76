/*
 * Registers PromoCodeViewModel with Hilt's view-model lookup through an abstract ViewModel binding
 * and a string key provider.
 */
package com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model;

import androidx.lifecycle.ViewModel;

public final class PromoCodeViewModel_HiltModules {

  private PromoCodeViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(PromoCodeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Returns the view model's fully qualified class name, the key paired with the binding above.
     */
    public static String provide() {
      return "com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel";
    }
  }
}
