package com.jalnoria.eber.refactor.modules.splash;

/**
 * Injects generated members into NewSplashActivity.
 */
public interface NewSplashActivity_GeneratedInjector {
  /**
   * Injects generated members into NewSplashActivity.
   */
  void injectNewSplashActivity(NewSplashActivity newSplashActivity);
}
