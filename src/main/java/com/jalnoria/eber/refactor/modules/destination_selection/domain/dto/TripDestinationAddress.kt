package com.jalnoria.eber.refactor.modules.destination_selection.domain.dto

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class TripDestinationAddress(
    val id: Long = nextId(),
    val address: String = "",
    val location: LatLng = NO_LOCATION,
    val status: Status,
    val arrivalDate: Date? = null
) : Parcelable {
    enum class Status {
        SourceAddress,
        DestinationAddress,
        IncomingAddress,
        DepartedAddress
    }

    var fakeName: String = ""

    val cleanAddress: String get() = address.cleanAddress()

    val cleanAndTrimmedAddress: String get() = cleanAddress.trimAddress()

    val trimmedAddress: String get() = address.trimAddress()

    fun isAddressSet(): Boolean = address.isNotBlank()

    fun isCurrentRoute(): Boolean = when (status) {
        Status.SourceAddress, Status.DestinationAddress -> true
        else -> false
    }

    /**
     * Empty only when both the location and the address are missing.
     */
    fun isEmpty(): Boolean = !isLocationSet() && !isAddressSet()

    /**
     * A point at exactly (0, 0) is treated as no location.
     */
    fun isLocationSet(): Boolean =
        location.latitude != 0.0 || location.longitude != 0.0

    constructor(
        id: Long = nextId(),
        address: String = "",
        location: LatLng = NO_LOCATION,
        status: Status,
    ) : this(id, address, location, status, null)

    /**
     * Always draws a fresh id and defaults to IncomingAddress.
     */
    constructor(
        address: String = "",
        location: LatLng = NO_LOCATION,
        status: Status = Status.IncomingAddress,
    ) : this(nextId(), address, location, status)

    companion object {
        // Ids start at 1001 and restart with every new process.
        private var lastId = 1000L

        @Synchronized
        fun nextId(): Long = ++lastId

        val NO_LOCATION = LatLng(0.0, 0.0)
    }
}
