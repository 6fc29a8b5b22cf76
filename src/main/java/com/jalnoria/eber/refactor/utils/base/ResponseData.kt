package com.jalnoria.eber.refactor.utils.base

import com.google.gson.annotations.SerializedName

/**
 * data holds the payload of type T, alongside msg, code and success.
 */
data class ResponseData<T>(
    @SerializedName("data")
    val data: T, // El campo 'data' será del tipo genérico que especifiquemos
    @SerializedName("msg")
    val msg: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("success")
    val success: Boolean
)
