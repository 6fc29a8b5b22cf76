/*
 * Declares the injection entry point the activity component exposes for filling NewMainActivity's
 * fields.
 */
package com.jalnoria.eber.refactor.modules.main.presentation;

public interface NewMainActivity_GeneratedInjector {
  void injectNewMainActivity(NewMainActivity newMainActivity);
}
