/*
 * Declares one entry point that member-injects a TripFragment.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation;

public interface TripFragment_GeneratedInjector {
  void injectTripFragment(TripFragment tripFragment);
}
