/*
 * Holds a shipment-creation reply. Gson fills createTripData from the JSON "data" key, and message
 * and error_code may be null.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.dto

import com.google.gson.annotations.SerializedName

import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.CreateTripData

class CreateShipmentResponse(
    val success: Boolean,
    @field:SerializedName("data")
    val createTripData: CreateTripData,
    val message: String? = null,
    val error_code: String? = null
)
