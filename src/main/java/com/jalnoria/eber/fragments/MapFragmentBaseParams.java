/*
 * Builds the shared event-property map for MapFragment from its drawer activity's preferences, the
 * pickup address and amplitudeEventHelper. All values are read once in the constructor.
 * fragment.drawerActivity must be non-null, or the constructor throws NullPointerException.
 */
package com.jalnoria.eber.fragments;


import java.util.HashMap;

class MapFragmentBaseParams extends HashMap {
    final MapFragment mapFragment;

    MapFragmentBaseParams(MapFragment fragment) {
        super();
        this.mapFragment = fragment;
        // A fixed screen_name marks where the event came from.
        this.put("screen_name", "MapFragment.java");
        this.put("city", fragment.drawerActivity.preferenceHelper.getCity());
        this.put("user_id", fragment.drawerActivity.preferenceHelper.getUserId());
        this.put("pickup", fragment.drawerActivity.getPickupAddress());
        this.put("destination", fragment.amplitudeEventHelper.getDestination());
        this.put("trip_distance", fragment.amplitudeEventHelper.getTripDistance());
        this.put("trip_type", fragment.amplitudeEventHelper.getTripType());
    }
}
