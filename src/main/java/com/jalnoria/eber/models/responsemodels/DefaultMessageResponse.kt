/*
 * Wraps a status message, success flag and list of bilingual default messages.
 */
package com.jalnoria.eber.models.responsemodels

data class DefaultMessageResponse(
    val message: String,
    val success: Boolean,
    val data: List<DataDefaultMessageResponse>
)
