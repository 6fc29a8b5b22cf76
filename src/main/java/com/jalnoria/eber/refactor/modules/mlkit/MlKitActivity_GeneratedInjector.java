/*
 * Declares the component method that injects MlKitActivity's fields.
 */
package com.jalnoria.eber.refactor.modules.mlkit;

public interface MlKitActivity_GeneratedInjector {
  void injectMlKitActivity(MlKitActivity mlKitActivity);
}
