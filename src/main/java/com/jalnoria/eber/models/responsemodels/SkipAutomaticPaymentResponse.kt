/*
 * Gson reads the reply to skipping an automatic payment into nullable success and message fields.
 */
package com.jalnoria.eber.models.responsemodels

import com.google.gson.annotations.SerializedName

data class SkipAutomaticPaymentResponse(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)
