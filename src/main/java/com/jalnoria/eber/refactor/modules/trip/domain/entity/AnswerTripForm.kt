package com.jalnoria.eber.refactor.modules.trip.domain.entity

import bj.c_2

/**
 * Built by AnswerTripUseCase, which fills userId and token from LocalDataSource.
 */
data class AnswerTripForm(
    @c_2("user_id")
    val userId: String,
    @c_2("token")
    val token: String,
    @c_2("trip_id")
    val tripId: String,
    @c_2("is_provider_status")
    val providerStatus: Int,
)
