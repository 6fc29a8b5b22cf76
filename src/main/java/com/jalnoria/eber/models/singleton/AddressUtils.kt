/*
 * Keeps one shared, ordered list of trip addresses: the first entry is the pickup, the last is the
 * destination, and any entries in between are stops. It also holds home and work addresses and a
 * separate gps address. Pickup and destination edits swap in a modified copy of the entry, and gps
 * edits also push the same value into the pickup. The list starts with two entries, and
 * setAddressesFromList and clearDestination rebuild it to at least two, so pickup and destination
 * can always be read. All callers share the one instance created in the companion object.
 */
package com.jalnoria.eber.models.singleton

import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.google.android.gms.maps.model.LatLng
import com.ridery.R

class AddressUtils private constructor() {
    /**
     * Starts with two empty entries so pickup and destination are separate slots from the start;
     * first() and last() would throw on an empty list.
     */
    private val addressList: MutableList<TripDestinationAddress> =
        mutableListOf(TripDestinationAddress(), TripDestinationAddress())

    /**
     * Returns the backing list itself rather than a snapshot, so readers see later changes.
     */
    val all: List<TripDestinationAddress>
        get() = addressList

    val locations get() = all.map { it.location }

    val pickup: TripDestinationAddress
        get() = addressList.first()

    val destination: TripDestinationAddress
        get() = addressList.last()

    /**
     * subList leaves out the last index, so with four entries the stops are indices 1 and 2,
     * returned as a view over the backing list.
     */
    val stops: List<TripDestinationAddress> get() = if (addressList.size <= 2) emptyList() else addressList.subList(1, addressList.lastIndex)


    var countryCode: String? = null

    /**
     * Copied from the pickup at construction, when it is still empty; later pickup edits do not
     * reach this copy.
     */
    var gps = pickup.copy()

    var currentCountry: String? = null
    var changeCurrentLocation = false

    private var mHomeAddress: TripDestinationAddress = TripDestinationAddress()
    private var mWorkAddress: TripDestinationAddress = TripDestinationAddress()

    private fun setPickup(address: TripDestinationAddress) {
        addressList[0] = address
    }

    private fun setDestination(address: TripDestinationAddress) {
        addressList[addressList.lastIndex] = address
    }

    /**
     * Replaces every entry; an empty or one-element input is padded with empty addresses to two,
     * so a single input becomes the pickup with an empty destination.
     */
    fun setAddressesFromList(destinations: List<TripDestinationAddress>) {
        addressList.clear()
        addressList.addAll(destinations)
        while (addressList.size < 2)
            addressList.add(TripDestinationAddress())
    }

    fun clearHomeAddress() {
        mHomeAddress = TripDestinationAddress()
    }

    /**
     * Keeps only the current pickup, drops all stops, appends an empty destination, and resets the
     * trip type on CurrentTrip to 0.
     */
    fun clearDestination() {
        val first = pickup
        addressList.clear()
        addressList += first
        addressList += TripDestinationAddress()
        CurrentTrip.getInstance().tripType = 0
    }

    fun clearPickup() {
        addressList[0] = TripDestinationAddress()
    }

    fun clearWorkAddress() {
        mWorkAddress = TripDestinationAddress()
    }

    /**
     * Matches on index when it is given, otherwise on the address's own id, and replaces only the
     * first match; returns true on success and false, with the list unchanged, when nothing
     * matches.
     */
    fun replaceAddress(index: Long? = null, address: TripDestinationAddress) =
        addressList.indexOfFirst { it.id == (index ?: address.id) }.takeIf { it >= 0 }?.let {
            addressList[it] = address
            true
        } ?: false

    /**
     * Mutates the pickup object in place rather than swapping in a copy, so anything holding the
     * same instance sees the change.
     */
    fun replacePickupFakeName(address: String) {
        pickup.fakeName = address
    }

    fun replacePickupAddress(address: String) {
        setPickup(pickup.copy(address = address))
    }

    fun replacePickupLocation(location: LatLng) {
        setPickup(pickup.copy(location = location))
    }

    fun replaceDestinationAddress(address: String) {
        setDestination(destination.copy(address = address))
    }

    fun replaceDestinationLocation(location: LatLng) {
        setDestination(destination.copy(location = location))
    }

    @Deprecated("Use pickup.getTrimmedAddress()")
    val trimedPickupAddress: String
        get() = pickup.trimmedAddress

    @Deprecated("Use destination.getTrimmedAddress()")
    val trimedDestinationAddress: String
        get() = destination.trimmedAddress

    @Deprecated("Use pickup.location")
    val pickupLatLng: LatLng
        get() = pickup.location

    @Deprecated("Use destination.location")
    var destinationLatLng: LatLng
        get() = destination.location
        set(value) {
            setDestination(destination.copy(location = value))
        }

    @Deprecated("Use destination.address")
    var destinationAddress: String
        get() = destination.address
        set(value) {
            setDestination(destination.copy(address = value))
        }

    /**
     * Sets gps and pickup together so both carry the same address text; replaceGpsLocation does
     * the same for coordinates.
     */
    fun replaceGpsAddress(address: String) {
        gps = gps.copy(address = address)
        replacePickupAddress(address)
    }

    fun replaceGpsLocation(location: LatLng) {
        gps = gps.copy(location = location)
        replacePickupLocation(location)
    }

    var homeAddress: String
        get() = mHomeAddress.address
        set(value) {
            mHomeAddress = mHomeAddress.copy(address = value)
        }

    var homeLatLng: LatLng
        get() = mHomeAddress.location
        set(value) {
            mHomeAddress = mHomeAddress.copy(location = value)
        }

    var workAddress: String
        get() = mWorkAddress.address
        set(value) {
            mWorkAddress = mWorkAddress.copy(address = value)
        }

    var workLatLng: LatLng
        get() = mWorkAddress.location
        set(value) {
            mWorkAddress = mWorkAddress.copy(location = value)
        }

    val trimmedHomeAddress: String
        get() = mHomeAddress.trimmedAddress

    val trimmedWorkAddress: String
        get() = mWorkAddress.trimmedAddress

    /**
     * Compares neighbouring entries by address text only and returns a string resource id for the
     * first equal pair: the start-and-stop message when the list has exactly two entries,
     * otherwise the consecutive message. For example, [A, B, B] gives
     * text_address_same_consecutive. No match, an empty list or a one-entry list gives -1.
     */
    fun hasConsecutiveSameLocation(list: List<TripDestinationAddress>): Int {
        for (pos in 0 until list.lastIndex) {
            if (list[pos].address == list[pos + 1].address) {
                return if (list.size == 2)
                    R.string.text_addresss_same_start_and_stop
                else R.string.text_address_same_consecutive
            }
        }
        return -1
    }

    companion object {
        /**
         * Exposes the instance to Java as a static getInstance(); it is created eagerly with the
         * companion.
         */
        @JvmStatic
        val instance = AddressUtils()
    }
}
