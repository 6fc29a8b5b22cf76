/*
 * Implements MapFragment.RouteCallback and holds the MapFragment reference it was built with.
 */
package com.jalnoria.eber.fragments;

public final class MapFragmentListener
  implements MapFragment.RouteCallback
{
  public final MapFragment mapFragment;

  public MapFragmentListener(MapFragment mapFragment)
  {
    this.mapFragment = mapFragment;
  }
}
