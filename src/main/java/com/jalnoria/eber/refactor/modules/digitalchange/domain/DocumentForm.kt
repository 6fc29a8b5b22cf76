/*
 * Request body for a document check, with Gson names mapping the fields to snake_case JSON keys.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain

import com.google.gson.annotations.SerializedName

class DocumentForm(
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("document_type")
    val documentType: String,
    @SerializedName("document_number")
    val documentNumber: String
)
