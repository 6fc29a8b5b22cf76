/*
 * Lists, as a sealed hierarchy, each input the trip-creation form takes: contact edits, stop
 * additions and removals, per-destination location or address changes keyed by id, list
 * initialization and reordering, and the Validate and Submit actions. Because it is sealed, a when
 * expression over it can cover every case without an else branch.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.google.android.gms.maps.model.LatLng

sealed class CreateTripFormEvent {
    class OnUserNameChanged(val name: String) : CreateTripFormEvent()
    class OnPhoneChanged(val phone: String) : CreateTripFormEvent()
    class OnPhonePrefixChanged(val prefix: String) : CreateTripFormEvent()
    class OnCallmeChanged(val callme: Boolean = false) : CreateTripFormEvent()

    class OnStopAddressAdded(val address: String) : CreateTripFormEvent()
    class OnStopAddressRemoved(val id: Long) : CreateTripFormEvent()

    class OnLocationChanged(val id: Long, val location: LatLng) : CreateTripFormEvent()
    /**
     * location defaults to null, so an address change can arrive without coordinates.
     */
    class OnAddressChanged(val id: Long, val address: String, val location: LatLng? = null) : CreateTripFormEvent()
    class OnInitialized(val destinations: List<TripDestinationAddress>) : CreateTripFormEvent()
    class OnDestinationsReordered(val destinations: List<TripDestinationAddress>) : CreateTripFormEvent()
    class OnThirdPartyStateChanged(val state: Boolean) : CreateTripFormEvent()

    object Validate : CreateTripFormEvent()
    object Submit : CreateTripFormEvent()

    class OnUserTypedAddress(
        val typedAddress: String,
        val selectedAddress: String,
        val position: Int
    ) : CreateTripFormEvent()
}
