package com.jalnoria.eber;

/**
 * Application-level counterpart of the activity injectors, used by injectRidery().
 */
public interface RideryComponentInjector {
  /**
   * Injects the members into {@link com.jalnoria.eber.Ridery}.
   */
  void injectRidery(Ridery ridery);
}
