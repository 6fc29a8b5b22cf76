/*
 * Turns an ordered list of route stops into TripDestinationAddress rows: one source row per stop
 * plus a final destination row for the last stop. The stop found by currentStop decides each row's
 * status. JvmName fixes the class name seen from Java.
 */
@file:JvmName("RouteStopKt")

package com.jalnoria.eber.models.datamodels

import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.destinationAddressType
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.sourceAddressType
import java.util.ArrayList

/**
 * Returns the first stop whose status is not "arrived"; if every stop has arrived, it returns the
 * last. For example, [arrived, departured, null] gives index 1. An empty list throws.
 */
fun List<RouteStop>.currentStop(): RouteStop {
    for (i in 0 until size) {
        if (get(i).isDeparted)
            return get(i)
        if (get(i).isArrived.not())
            return get(i)
        if (i == (lastIndex) && get(i).isArrived)
            return get(i)
    }

    throw RuntimeException("RouteStop list is empty")
}

fun List<RouteStop>.toDestinationAddressList(): List<TripDestinationAddress> {
    val destinationList = ArrayList<TripDestinationAddress>(size + 1)
    var isPreviousIsCurrentLocation = false

    // Runs before the loop, so an empty list throws instead of giving an empty result. Stops are
    // then matched by reference.
    val currentStop = currentStop()

    forEach { routeStop ->
        val sourceAddress = TripDestinationAddress(
            id = destinationList.size + 1L,
            address = routeStop.sourceAddress,
            location = routeStop.sourceLatLng,
            status = routeStop.sourceAddressType(
                inProgress = routeStop === currentStop,
                complete = isPreviousIsCurrentLocation
            ),
            arrivalDate = routeStop.departureDate
        )
        // Passes on, as the next stop's complete flag, whether this row came out as SourceAddress.
        isPreviousIsCurrentLocation =
            sourceAddress.status == TripDestinationAddress.Status.SourceAddress
        destinationList.add(sourceAddress)
    }
    // Ids follow add order from 1, so three stops give rows 1 to 4, with this one last.
    lastOrNull()?.let { lastRoute ->

        val destinationAddress = TripDestinationAddress(
            id = destinationList.size + 1L,
            address = lastRoute.destinationAddress,
            location = lastRoute.destinationLatLng,
            status = lastRoute.destinationAddressType(
                complete = lastRoute === currentStop
            ),
            arrivalDate = lastRoute.arrivalDate,
        )
        destinationList.add(destinationAddress)
    }
    return destinationList
}
