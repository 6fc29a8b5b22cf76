/*
 * Holds two module classes for ZelleViewModel: one declares it as a ViewModel and one returns its
 * fully qualified class name as a string.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ZelleViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ZelleViewModel zelleViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel.ZelleViewModel";
        }
    }

    private ZelleViewModel_HiltModules() {
    }
}
