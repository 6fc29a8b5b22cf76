package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

/**
 * transactionFee is a percentage, so a total of 200.0 at 3.0 gives a fee of 6.0.
 */
fun calculateIGTFTripFee(totalAmount: Double, transactionFee: Double) = totalAmount * (transactionFee / 100)

/**
 * @return -2 if there is no trip or its provider status is below 2, -1 while the provider status is below 4,
 * otherwise the index of the current route stop for multi-stop trips, or 0.
 */
fun determineCurrentRouteIndex(trip: CurrentTrip?): Int = when {
    // -2 and -1 are sentinels that mark an inactive or not-yet-started trip, never a real stop
    // index.
    trip == null || trip.isProviderStatus < 2 -> -2
    trip.isProviderStatus < 4 -> -1
    else -> if (trip.isMultiStop) trip.currentRouteStop().index else 0
}
