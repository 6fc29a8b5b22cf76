/*
 * Holds one stop-to-stop segment of a trip, mapped from Gson keys and falling back to defaults
 * when a key is missing. Coordinates come as [latitude, longitude] lists and become LatLng lazily.
 * Timestamps stay strings and are parsed on each read. The status string drives the arrived and
 * departed flags.
 */
package com.jalnoria.eber.models.datamodels

import app.api.ResponseHandler
import com.google.gson.annotations.SerializedName
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.google.android.gms.maps.model.LatLng
import java.util.Date

data class RouteStop(
    @SerializedName("distance")
    val distance: Double = 0.0,
    @SerializedName("time")
    val time: Double = 0.0,
    @SerializedName("source_address")
    val sourceAddress: String = "",
    @SerializedName("destination_address")
    val destinationAddress: String = "",
    @SerializedName("sourceLocation")
    val sourceLocation: List<Double> = listOf(0.0, 0.0),
    @SerializedName("destinationLocation")
    val destinationLocation: List<Double> = listOf(0.0, 0.0),
    @SerializedName("is_surge_airport")
    val isSurgeAirport: Boolean = false,
    @SerializedName("is_citytocity_surge")
    val isCityToCitySurge: Boolean = false,
    @SerializedName("estimated_fare")
    val estimatedFare: Double = 0.0,
    @SerializedName("estimated_source")
    val estimatedSource: String = "",
    @SerializedName("departure_at")
    val departureAt: String? = null,
    @SerializedName("arrival_at")
    val arrivalAt: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("index")
    val index: Int = 0,
) {

    /**
     * Needs at least two entries, otherwise the first access throws. As a lazy body property it is
     * computed once per instance and is left out of equals and copy.
     */
    val sourceLatLng: LatLng by lazy { LatLng(sourceLocation[0], sourceLocation[1]) }

    val destinationLatLng: LatLng by lazy {
        LatLng(
            destinationLocation[0],
            destinationLocation[1]
        )
    }

    /**
     * Parsed again on every read with the shared UTC format. It is null both when the field is
     * absent and when parsing throws.
     */
    val arrivalDate: Date?
        get() {
            return if (arrivalAt != null) {
                try {
                    ResponseHandler.getInstance().utcDateTimeFormat.parse(arrivalAt)
                } catch (ex: Exception) {
                    null
                }
            } else
                null

        }

    val departureDate: Date?
        get() {
            return if (departureAt != null) {
                try {
                    ResponseHandler.getInstance().utcDateTimeFormat.parse(departureAt)
                } catch (ex: Exception) {
                    null
                }
            } else
                null
        }

    val isArrived: Boolean
        get() = status == "arrived"

    /**
     * Matches only the exact value "departured"; any other status, null included, reads as not
     * departed.
     */
    val isDeparted: Boolean
        get() = status == "departured"

    fun withIndex(index: Int): RouteStop {
        return this.copy(
            index = index,
        )
    }

    /**
     * Compares the lazy LatLng by value with the NO_LOCATION constant, so it also needs two
     * coordinate entries.
     */
    val isDestinationLocationSet: Boolean
        get() = destinationLatLng != TripDestinationAddress.NO_LOCATION

    val isSourceLocationSet: Boolean
        get() = sourceLatLng != TripDestinationAddress.NO_LOCATION


    /**
     * Copies only distance, time, addresses and coordinates from the trip. Status stays null and
     * index stays 0, so the stop reads as neither arrived nor departed.
     */
    constructor(trip: CurrentTrip) : this(
        distance= trip.distance,
        time = trip.time,
        sourceAddress= trip.srcAddress,
        destinationAddress= trip.destAddress,
        sourceLocation= listOf(trip.srcLatitude, trip.srcLongitude),
        destinationLocation= listOf(trip.destLatitude, trip.destLongitude),
    )
}
