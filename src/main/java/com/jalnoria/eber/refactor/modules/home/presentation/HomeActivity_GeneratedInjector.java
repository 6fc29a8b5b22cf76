/*
 * Entry point that Hilt_HomeActivity casts its component to when injecting a HomeActivity.
 */
package com.jalnoria.eber.refactor.modules.home.presentation;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
