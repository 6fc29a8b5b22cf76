/*
 * Describes a registration request as Gson serializes it, with each property tied to its
 * snake_case JSON key. Every field is nullable and defaults to null, so a caller sets only what
 * applies. With Gson's default settings, null fields are left out of the JSON that is sent.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Only password and socialUniqueId are var, so they alone can be reassigned on an existing
 * instance. Every other field stays fixed once the object is constructed and needs copy() to
 * change.
 */
data class SignUpRequestData(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("city_id")
    val cityId: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("login_by")
    val loginBy: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("social_id")
    val socialId: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("app_version")
    val app_version: String? = null,
    @SerializedName("device_type")
    val deviceType: String? = null,
    @SerializedName("device_token")
    val deviceToken: String? = null,
    @SerializedName("device_timezone")
    val deviceTimeZone: String? = null,
    @SerializedName("social_unique_id")
    var socialUniqueId: String? = null,
    @SerializedName("country_phone_code")
    val countryPhoneCode: String? = null,
    @SerializedName("picture")
    val picture: String? = null,
    @SerializedName("zipcode")
    val zipcode: String? = null,
    @SerializedName("referral_code")
    val referralCode: String? = null,
    @SerializedName("promo_code")
    val promoCode: String? = null
)
