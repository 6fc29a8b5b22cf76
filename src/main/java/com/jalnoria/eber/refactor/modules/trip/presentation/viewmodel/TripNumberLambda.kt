/*
 * Display number made by putting a shipment label or a trip-number label from string resources
 * before the trip's uniqueId, chosen by isShipment.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip
import com.ridery.R

val TripViewModel.TripNumber
    get() = { it: Trip ->
        if (it.isShipment)
            "${app.getString(R.string.text_trip_shipment)}${it.uniqueId}" else "${
            app.getString(
                R.string.text_trip_number
            )
        }${it.uniqueId}"
    }
