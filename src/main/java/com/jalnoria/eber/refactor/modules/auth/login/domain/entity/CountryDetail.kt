package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import bj.c_2

/**
 * Both flags default to null, so an absent value stays distinct from false.
 */
data class CountryDetail(
    @c_2("is_referral")
    val isReferral: Boolean? = null,
    @c_2("is_raffle_active")
    val isRaffleActive: Boolean? = null
)
