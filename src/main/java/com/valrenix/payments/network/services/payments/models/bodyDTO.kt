/*
 * Parcelable Gson model pairing the MD and PaReq strings, either of which may be null.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class bodyDTO(
    @SerializedName("MD")
    val md: String?,
    @SerializedName("PaReq")
    val paReq: String?
) : Parcelable
