/*
 * Bundles an IsSuccessResponse with a Trip and provider status; trip and providerStatus are
 * mutable vars.
 */
package com.jalnoria.eber.refactor.modules.trip.domain.entity

import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse

data class AnswerTripResponse(
    val response: IsSuccessResponse,
    var trip: Trip,
    var providerStatus: Int,
)
