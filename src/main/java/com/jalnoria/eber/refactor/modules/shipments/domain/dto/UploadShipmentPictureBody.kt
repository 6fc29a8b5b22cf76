package com.jalnoria.eber.refactor.modules.shipments.domain.dto

/**
 * Body para subir la imagen de un envío.
 */
class UploadShipmentPictureBody(
    val token: String,
    val user_id: String,
    val directory_id: Int = 15,
    val user_picture: String,
) {}
