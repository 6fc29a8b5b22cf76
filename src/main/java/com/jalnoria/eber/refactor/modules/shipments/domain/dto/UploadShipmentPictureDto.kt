/*
 * Carries token, user_id and a directory_id that defaults to 15.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.dto

data class UploadShipmentPictureDto(
    val token: String,
    val user_id: String,
    val directory_id: Int = 15,
)
