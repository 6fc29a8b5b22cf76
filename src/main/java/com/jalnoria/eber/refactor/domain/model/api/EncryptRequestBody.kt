/*
 * Wraps one string that Gson serializes under the JSON key "data".
 */
package com.jalnoria.eber.refactor.domain.model.api

import com.google.gson.annotations.SerializedName

data class EncryptRequestBody(@SerializedName("data") val data:String
)
