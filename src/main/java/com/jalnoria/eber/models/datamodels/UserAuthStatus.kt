/*
 * Gson-mapped status code plus a nullable rejection reason; the class is Serializable.
 */
package com.jalnoria.eber.models.datamodels

import com.google.gson.annotations.SerializedName

data class UserAuthStatus(
    @SerializedName("status")
    val status: Int,

    @SerializedName("rejected_reason")
    val reason: RejectedReason?
) : java.io.Serializable
