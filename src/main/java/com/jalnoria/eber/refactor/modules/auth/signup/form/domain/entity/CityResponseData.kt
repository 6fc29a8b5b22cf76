/*
 * Carries the city-list reply, whose list uses the City type from models.datamodels. Every field
 * has a default, so keys missing from the JSON leave success false and city null.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity

import com.google.gson.annotations.SerializedName

data class CityResponseData(

    @SerializedName("error_code")
    val errorCode: Int = 0,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("city")
    val city: List<com.jalnoria.eber.models.datamodels.City>? = null
)
