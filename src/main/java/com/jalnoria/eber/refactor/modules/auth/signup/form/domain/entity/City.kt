/*
 * Holds one city as Gson reads it, mapping the server's _id and snake_case keys onto Kotlin
 * properties.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity

import com.google.gson.annotations.SerializedName

data class City(

    @SerializedName("_id")
    val id: String,

    @SerializedName("cityname")
    val cityName: String,

    @SerializedName("full_cityname")
    val fullCityName: String,

    @SerializedName("phone_area_code")
    val phoneAreaCode: String
)
