/*
 * Gson request form for user setting details; all fields are mutable and default empty, so callers
 * fill them after construction.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity

import com.google.gson.annotations.SerializedName

data class GetUserSettingDetailForm(
    @SerializedName("user_id") var userId: String = "",
    @SerializedName("token") var token: String = "",
    @SerializedName("app_version") var appVersion: String = "",
    @SerializedName("device_type") var deviceType: String = "",
)
