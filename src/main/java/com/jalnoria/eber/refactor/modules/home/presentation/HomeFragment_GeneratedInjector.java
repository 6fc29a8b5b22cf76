/*
 * Entry point that a component implements to inject the fields of a HomeFragment.
 */
package com.jalnoria.eber.refactor.modules.home.presentation;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
