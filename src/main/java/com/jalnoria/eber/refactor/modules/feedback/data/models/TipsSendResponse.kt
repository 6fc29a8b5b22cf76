package com.jalnoria.eber.refactor.modules.feedback.data.models

import bj.c_2

/**
 * Reply to a tip send. errorCode and errorDescription are nullable, so code reading them must
 * handle null.
 */
data class TipsSendResponse(
    @c_2("success")
    val success: Boolean,
    @c_2("status")
    val status: Int,
    @c_2("error_code")
    val errorCode: String?,
    @c_2("error_description")
    val errorDescription: String?,
    @c_2("message")
    val data: DataTipsSend,
){
    data class DataTipsSend(
        @c_2("")
        val msg: String
    )
}
