package com.jalnoria.eber.refactor.modules.feedback.data.models

import bj.c_2

/**
 * Reply to a rating submission. Here errorCode is a non-null Int.
 */
data class UserGiveRatingResponse(
    @c_2("success")
    val success: Boolean,
    @c_2("message")
    val message: String,
    @c_2("error_code")
    val errorCode: Int
)
