package com.jalnoria.eber.refactor.modules.trip.data.models

import bj.c_2

data class VehicleDetail(
    @c_2("_id") val id: String?,
    @c_2("name") val name: String?,
    @c_2("model") val model: String?,
    @c_2("color") val color: String?,
    @c_2("plate_no") val plateNo: String?,
    @c_2("passing_year") val passingYear: String?,
    @c_2("is_documents_expired") val isDocumentExpired: Boolean,
    @c_2("service_type") val _serviceTypeList: List<String>?,
    @c_2("is_selected") val isSelected: Boolean
) {
    /**
     * A null or missing service_type becomes an empty list, so callers never need a null check.
     */
    val serviceTypeList: List<String> = _serviceTypeList ?: emptyList()

    /**
     * Prints only the identifying fields; color, passing year and the flags are left out.
     */
    override fun toString(): String {
        return "VehicleDetail(id=$id, plateNo=$plateNo, name=$name, model=$model)"
    }
}
