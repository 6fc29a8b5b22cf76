/*
 * Gson model for the reply to sending a tip: status fields, plus the JSON "message" key read as a
 * nested DataTipsSend object that holds msg.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.models

import com.google.gson.annotations.SerializedName

data class TipsSendResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("status")
    val status: Int,
    @SerializedName("error_code")
    val errorCode: String?,
    @SerializedName("error_description")
    val errorDescription: String?,
    @SerializedName("message")
    val data: DataTipsSend,
){
    data class DataTipsSend(
        @SerializedName("")
        val msg: String
    )
}
