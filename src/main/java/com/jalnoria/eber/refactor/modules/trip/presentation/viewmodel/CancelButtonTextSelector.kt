/*
 * Picks the cancel button's string resource id from the trip; a null trip gets the cancel-trip
 * text.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.ridery.R
import com.jalnoria.eber.models.datamodels.Trip

object CancelButtonTextSelector : (Trip?) -> Int {
    override fun invoke(trip: Trip?): Int {
        return if (trip == null) {
            R.string.text_cancel_trip
        } else {
            when {
                // Checked before the shipment flag, so a shipment at provider status 6 or higher
                // still gets SOS.
                trip.isProviderStatus >= 6 -> R.string.text_sos
                trip.isShipment -> R.string.text_cancel_title
                else -> R.string.text_cancel_trip
            }
        }
    }
}
