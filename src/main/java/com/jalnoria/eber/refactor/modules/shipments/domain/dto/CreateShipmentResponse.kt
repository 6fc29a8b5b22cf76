package com.jalnoria.eber.refactor.modules.shipments.domain.dto

import bj.c_2

import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.CreateTripData

/**
 * createTripData is read from the "data" key. message and error_code are optional.
 */
class CreateShipmentResponse(
    val success: Boolean,
    @field:c_2("data")
    val createTripData: CreateTripData,
    val message: String? = null,
    val error_code: String? = null
)
