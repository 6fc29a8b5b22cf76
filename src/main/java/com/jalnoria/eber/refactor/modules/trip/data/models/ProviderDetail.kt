package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.annotations.SerializedName
import com.jalnoria.eber.models.datamodels.Provider

/**
 * Response model for Get Provider Detail API
 */
data class ProviderDetail(
    @SerializedName("success")
    val isSuccess: Boolean,
    @SerializedName("error_code")
    val errorCode: Int?,
    @SerializedName("message")
    val errorMessage: String?,
    @SerializedName("provider")
    var provider: Provider,
    @SerializedName("providers")
    private val _providerList: List<Provider>?
) {
    /**
     * A null "providers" value becomes an empty list, so callers can iterate without a null check.
     * Read on each call, since Gson builds this class without running its initializers.
     */
    val providerList: List<Provider>
        get() = _providerList ?: emptyList()

    /**
     * Uses the defaulted providerList, so a null "providers" prints as an empty list.
     */
    override fun toString(): String {
        return "ProviderDetailResponse(" +
                "isSuccess=$isSuccess, " +
                "errorCode=$errorCode, " +
                "errorMessage=$errorMessage, " +
                "provider=$provider, " +
                "providers=$providerList" +
                ")"
    }
}
