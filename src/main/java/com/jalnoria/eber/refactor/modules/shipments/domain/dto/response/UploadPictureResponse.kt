/*
 * Upload result: a success flag plus nullable picture and error_code, both defaulting to null.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.dto.response

class UploadPictureResponse(
    val success: Boolean,
    val picture: String? = null,
    val error_code: String? = null,
)
