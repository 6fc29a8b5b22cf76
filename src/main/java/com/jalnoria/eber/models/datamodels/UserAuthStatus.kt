package com.jalnoria.eber.models.datamodels

import bj.c_2

/**
 * Reason may be null, so callers must handle a status that carries no rejection reason.
 */
data class UserAuthStatus(
    @c_2("status")
    val status: Int,

    @c_2("rejected_reason")
    val reason: RejectedReason?
)
