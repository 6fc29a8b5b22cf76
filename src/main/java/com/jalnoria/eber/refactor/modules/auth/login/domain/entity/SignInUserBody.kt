package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import com.google.gson.annotations.SerializedName
import com.jalnoria.eber.models.datamodels.CorporateDetail
import com.jalnoria.eber.models.datamodels.UserAuthStatus
import java.io.Serializable

/**
 * Sign-in user payload, with each property bound to the snake_case JSON key in its annotation.
 * Kotlin properties can be renamed freely, but changing a key string breaks the mapping. Every
 * field has a default, so missing keys leave null, or an empty list for socialIds.
 */
data class SignInUserBody(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("country_phone_code") var countryPhoneCode: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("picture") var picture: String? = null,
    @SerializedName("device_type") var deviceType: String? = null,
    @SerializedName("social_unique_id") var socialUniqueId: String? = null,
    @SerializedName("login_by") var loginBy: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("is_document_uploaded") var isDocumentUploaded: Int? = null,
    @SerializedName("is_referral") var isReferral: Int? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("wallet") var wallet: Double? = null,
    @SerializedName("wallet_currency_code") var walletCurrencyCode: String? = null,
    @SerializedName("current_trip_id") var currentTripId: String? = null,
    @SerializedName("is_approved") var isApproved: Int? = null,
    @SerializedName("is_deleted") var isDeleted: Int? = null,
    @SerializedName("referral_code") var referralCode: String? = null,
    @SerializedName("rate") var rate: Double? = null,
    @SerializedName("rate_count") var rateCount: Int? = null,
    @SerializedName("unique_id") var uniqueId: Int? = null,
    @SerializedName("device_token") var deviceToken: String? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("social_ids") var socialIds: List<String> = emptyList(),
    @SerializedName("country_detail") val countryDetail: CountryDetail? = null,
    @SerializedName("user_auth_current_status") val userAuthStatus: UserAuthStatus?=null,
    @SerializedName("corporate_detail") val corporateDetail: CorporateDetail? = null,
) : Serializable
