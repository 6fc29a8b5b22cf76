/*
 * Holds a sign-in request for Gson; @SerializedName fixes each JSON key, so Kotlin property names
 * can change without changing the wire format.
 */
package com.jalnoria.eber.refactor.domain.model.api.auth

import com.google.gson.annotations.SerializedName

/**
 * Every field except deviceType is nullable and defaults to null, so callers fill only what they
 * need; by default Gson omits nulls, whereas deviceType is always written and defaults to
 * "android".
 */
data class SignInRequestBody(@SerializedName("ip")
                             val ip:String?=null,
                             @SerializedName("phone")
                             val phone:String?=null,
                             @SerializedName("email")
                             val email:String?=null,
                             @SerializedName("login_by")
                             val loginBy:String?=null,
                             @SerializedName("password")
                             val password:String?=null,
                             @SerializedName("social_unique_id")
                             val socialUniqueId:String?=null,
                             @SerializedName("social_ids")
                             val socialIds:String?=null,
                             @SerializedName("app_version")
                             val appVersion:String?=null,
                             @SerializedName("device_token") val deviceToken:String?=null,
                             @SerializedName("country_phone_code") val countryPhoneCode:String?=null,
                             @SerializedName("device_type") val deviceType:String= "android"
)
