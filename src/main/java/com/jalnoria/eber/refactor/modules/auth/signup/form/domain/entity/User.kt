/*
 * Holds a user record for Gson JSON conversion, with each snake_case key such as "_id" or
 * "user_type" mapped onto a camelCase Kotlin property.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor. Gson can use that constructor, and any key missing from the JSON stays null. The
 * property isDocumentLoaded reads the key "is_document_uploaded".
 */
data class User(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("user_type")
    val userType: Int? = null,
    @SerializedName("unique_id")
    val uniqueId: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("is_approved")
    val isApproved: Int? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("is_referral")
    val isReferral: Int? = null,
    @SerializedName("referral_code")
    val referralCode: String? = null,
    @SerializedName("social_unique_id")
    val socialUniqueId: String? = null,
    @SerializedName("is_document_uploaded")
    val isDocumentLoaded: Int? = null,
    @SerializedName("country_phone_code")
    val countryPhoneCode: String? = null,
    @SerializedName("wallet_currency_code")
    val walletCurrencyCode: String? = null
)
