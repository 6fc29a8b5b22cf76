package com.jalnoria.eber;

/**
 * The app component implements this so MainDrawerActivity receives its members.
 */
public interface MainDrawerActivityInjector {
  /**
   * Injects the members into {@link com.jalnoria.eber.MainDrawerActivity}.
   */
  void injectMainDrawerActivity(MainDrawerActivity mainDrawerActivity);
}
