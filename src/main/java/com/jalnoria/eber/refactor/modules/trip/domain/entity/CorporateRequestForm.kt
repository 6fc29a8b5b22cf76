package com.jalnoria.eber.refactor.modules.trip.domain.entity

import bj.c_2

/**
 * Built by RespondCorporateRequestUseCase; credentials come from LocalDataSource, not the caller.
 */
data class CorporateRequestForm(
    @c_2("user_id")
    val userId: String,
    @c_2("token")
    val token: String,
    @c_2("is_accepted")
    val isAccepted: Boolean,
    @c_2("corporate_id")
    val corporateId: String,
)
