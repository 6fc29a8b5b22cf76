/*
 * A session string plus the sdk_required_action flag, mapped by Gson; both properties are mutable
 * vars.
 */
package com.valrenix.payments.network.services.enrollment.models

import com.google.gson.annotations.SerializedName

data class EnrollmentDTO (
    @SerializedName("session") var session: String,
    @SerializedName("sdk_required_action") var sdkRequiredAction: Boolean,
)
