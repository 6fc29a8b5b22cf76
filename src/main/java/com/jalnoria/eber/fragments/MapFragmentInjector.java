/*
 * Declares the Dagger injection entry point for MapFragment.
 */
package com.jalnoria.eber.fragments;

public interface MapFragmentInjector {
  void injectMapFragment(MapFragment mapFragment);
}
