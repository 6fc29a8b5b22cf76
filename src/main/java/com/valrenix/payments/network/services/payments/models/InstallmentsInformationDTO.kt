/*
 * Gson-mapped pair of an id and an optional integer value, both kept private to the class.
 */
package com.valrenix.payments.network.services.payments.models

import com.google.gson.annotations.SerializedName

data class InstallmentsInformationDTO(

    @SerializedName("id")
    private val id: String,

    @SerializedName("value")
    private val value: Int?
)
