/*
 * Mutable, parcelable snapshot of the trip form: contact fields, destination list, the focused
 * destination and a third-party flag; Parcelize generates its Parcel code, so it fits in a Bundle.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import android.os.Parcelable
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateTripFormState(
    var name: String = "",
    var phoneNumber: String = "",
    var prefixPhoneNumber: String = "",
    var callme: Boolean = false,
    var destinations: List<TripDestinationAddress> = listOf(),
    var focusedAddress: TripDestinationAddress? = null,
    var thirdParty: Boolean = false
) : Parcelable
