package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.annotations.SerializedName

data class VehicleDetail(
    @SerializedName("_id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("plate_no") val plateNo: String?,
    @SerializedName("passing_year") val passingYear: String?,
    @SerializedName("is_documents_expired") val isDocumentExpired: Boolean,
    @SerializedName("service_type") val _serviceTypeList: List<String>?,
    @SerializedName("is_selected") val isSelected: Boolean
) {
    /**
     * A null or missing service_type becomes an empty list, so callers never need a null check.
     * Read on each call, since Gson builds this class without running its initializers.
     */
    val serviceTypeList: List<String>
        get() = _serviceTypeList ?: emptyList()

    /**
     * Prints only the identifying fields; color, passing year and the flags are left out.
     */
    override fun toString(): String {
        return "VehicleDetail(id=$id, plateNo=$plateNo, name=$name, model=$model)"
    }
}
