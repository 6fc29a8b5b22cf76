/*
 * Parcelable Gson model carrying one non-null value under the JSON key Content-Type.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class headersDTO(
    @SerializedName("Content-Type")
    val contentType: String
) : Parcelable
