package com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix

import com.google.gson.annotations.SerializedName
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripRoute

/**
 * The maps web API's distance matrix answer: one row per origin, one element per destination.
 * [index] and [tripRoute] are not part of the answer: the data source copies them from the
 * request's [DistanceMatrixInput].
 */
data class DistanceMatrixResponse(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("origin_addresses")
    val originAddresses: List<String> = emptyList(),
    @SerializedName("destination_addresses")
    val destinationAddresses: List<String> = emptyList(),
    @SerializedName("rows")
    val rows: List<Row> = emptyList(),
) {
    @Transient
    var index: Int = 0

    @Transient
    var tripRoute: TripRoute? = null

    data class Row(
        @SerializedName("elements")
        val elements: List<Element> = emptyList()
    )

    /** One origin-destination pair; [time] is the trip's duration, [timeInTraffic] with traffic. */
    data class Element(
        @SerializedName("status")
        val status: String = "",
        @SerializedName("distance")
        val distance: TextValue? = null,
        @SerializedName("duration")
        val time: TextValue? = null,
        @SerializedName("duration_in_traffic")
        val timeInTraffic: TextValue? = null
    )

    /** A measure as text for display and as value (meters or seconds). */
    data class TextValue(
        @SerializedName("text")
        val text: String = "",
        @SerializedName("value")
        val value: String = ""
    )
}
