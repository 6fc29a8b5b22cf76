/*
 * Builds the event-property map sent after a trip is created. It combines MapFragment state
 * (preferences, amplitudeEventHelper, currentTrip, couponApplied) with fields from the
 * CreateTripResponse. All values are captured in the constructor. fragment.drawerActivity,
 * fragment.currentTrip, response and response.getData() must all be non-null, or construction
 * throws NullPointerException.
 */
package com.jalnoria.eber.fragments;

import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;

import java.util.HashMap;

class MapFragmentTripParams extends HashMap {
    final MapFragment mapFragment;

    final CreateTripResponse response;

    MapFragmentTripParams(MapFragment fragment, CreateTripResponse response) {
        super();
        this.mapFragment = fragment;
        this.response = response;
        this.put("screen_name", "MapFragment.java");
        this.put("city", fragment.drawerActivity.preferenceHelper.getCity());
        this.put("user_id", fragment.drawerActivity.preferenceHelper.getUserId());
        this.put("fleet_type", fragment.amplitudeEventHelper.getFleetType());
        this.put("trip_distance", fragment.amplitudeEventHelper.getTripDistance());
        this.put("pickup", fragment.drawerActivity.getPickupAddress());
        this.put("destination", fragment.amplitudeEventHelper.getDestination());
        this.put("promo_price", fragment.currentTrip.getEstimatedFareTotal());
        this.put("ticket", fragment.currentTrip.getEstimatedFareTotalWithPromo());
        // Surge comes from the server response rather than from the fragment's own trip estimate.
        this.put("surge", response.isSurge());
        this.put("coupon_applied", fragment.couponApplied);
        this.put("coupon_name", fragment.amplitudeEventHelper.getCouponName());
        // requireContext throws IllegalStateException if the fragment is not attached, so the map
        // must be built while the fragment is attached.
        this.put("payment_method", PaymentMethodHelper.resolvePaymentMethodText(fragment.requireContext(), fragment.currentTrip.getPaymentMode()));
        this.put("trip_type", fragment.amplitudeEventHelper.getTripType());
        // trip_id comes from the response, so this map can only be built after creation succeeds.
        this.put("trip_id", response.getData().getTripId());
    }
}
