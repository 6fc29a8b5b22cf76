/*
 * Declares the single call that fills a NewMapFragment's injected dependencies.
 */
package com.jalnoria.eber.refactor.modules.dashboard.map;

public interface NewMapFragment_GeneratedInjector {
  void injectNewMapFragment(NewMapFragment newMapFragment);
}
