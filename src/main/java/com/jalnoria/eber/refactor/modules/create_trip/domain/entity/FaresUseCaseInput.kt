/*
 * Groups a RouteEstimation, rental and scheduled-trip flags, an integer towingType and a FaresForm
 * into one immutable value.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation

data class FaresUseCaseInput(
    val eta: RouteEstimation,
    val isRental: Boolean,
    val towingType: Int,
    val isScheduledTrip: Boolean,
    val faresForm: FaresForm,
)
