/*
 * Input to AnswerTripUseCase, which reads only the trip's id and providerStatus.
 */
package com.jalnoria.eber.refactor.modules.trip.domain.entity

import com.jalnoria.eber.models.datamodels.Trip

data class AnswerTripInput(
    val trip: Trip,
    val providerStatus: Int,
)
