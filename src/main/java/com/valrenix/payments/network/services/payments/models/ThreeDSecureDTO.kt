package com.valrenix.payments.network.services.payments.models

import json.JsonName

/**
 * Only JSON-mapped. It is not Parcelable, so it cannot be parcelled the way the other models here
 * are.
 */
internal data class ThreeDSecureDTO(
    @field:JsonName("three_d_secure_setup_id")
    val threeDSecureSetupId: String?
)
