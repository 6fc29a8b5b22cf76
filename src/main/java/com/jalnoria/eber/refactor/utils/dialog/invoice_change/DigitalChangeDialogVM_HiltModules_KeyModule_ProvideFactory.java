package com.jalnoria.eber.refactor.utils.dialog.invoice_change;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the key under which DigitalChangeDialogVM is registered with the Hilt view-model
 * factory (the class name given by DigitalChangeDialogVM_HiltModules.KeyModule).
 */
public final class DigitalChangeDialogVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DigitalChangeDialogVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DigitalChangeDialogVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DigitalChangeDialogVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DigitalChangeDialogVM_HiltModules_KeyModule_ProvideFactory();
  }
}
