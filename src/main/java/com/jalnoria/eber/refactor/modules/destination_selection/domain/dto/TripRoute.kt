/*
 * Pairs a trip's start and end address with coordinates; missing parts default to empty text and
 * TripDestinationAddress.NO_LOCATION.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.dto

import com.google.android.gms.maps.model.LatLng

data class TripRoute(
    val srcAddress: String = "",
    val srcLatLng: LatLng = TripDestinationAddress.NO_LOCATION,
    val dstAddress: String = "",
    val dstLatLng: LatLng = TripDestinationAddress.NO_LOCATION,
) {
    /**
     * Uses only src's route start and dst's route end, joining two legs into one span.
     */
    constructor(src: RouteEstimation, dst: RouteEstimation) : this(
        srcAddress = src.route.srcAddress,
        srcLatLng = src.route.srcLatLng,
        dstAddress = dst.route.dstAddress,
        dstLatLng = dst.route.dstLatLng
    )

    constructor(src: TripDestinationAddress, dst: TripDestinationAddress) : this(
        srcAddress = src.address,
        srcLatLng = src.location,
        dstAddress = dst.address,
        dstLatLng = dst.location
    )

    /**
     * Addresses stay empty; only coordinates are set.
     */
    constructor(src: LatLng, dst: LatLng) : this(srcLatLng = src, dstLatLng = dst)
}
