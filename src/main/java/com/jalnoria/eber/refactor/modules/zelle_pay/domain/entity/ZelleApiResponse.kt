/*
 * Holds a verification result; errorCode comes from the error_code key and is 0 when that key is
 * absent.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity

import com.google.gson.annotations.SerializedName

data class ZelleApiResponse(
    val success: Boolean,
    @SerializedName("error_code")
    val errorCode: Int = 0
)
