/*
 * One enrollment method as mapped by Gson: five strings plus a nested EnrollmentDTO holding its
 * session and action flag; every property is a mutable var.
 */
package com.valrenix.payments.network.services.enrollment.models

import com.google.gson.annotations.SerializedName

data class EnrollmentMethodDTO (
    @SerializedName("description") var description: String,
    @SerializedName("type") var type: String,
    @SerializedName("name") var name: String,
    @SerializedName("category") var category: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("enrollment") var enrollment: EnrollmentDTO,
)
