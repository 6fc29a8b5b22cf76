package com.valrenix.payments.network.services.core.models

import bj.c_2

/**
 * All fields are nullable, so callers must handle any of them being absent.
 */
internal data class ThreeDSecureSetupDTO(
    @c_2("three_d_secure_setup_id")
    val threeDSecureSetupId: String?,
    @c_2("collect_url")
    val collectUrl: String?,
    @c_2("token")
    val token: String?,
    @c_2("provider_id")
    val providerId: String?
)
