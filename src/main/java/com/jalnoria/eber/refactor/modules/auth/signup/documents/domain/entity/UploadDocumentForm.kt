/*
 * Upload input; userId and token are var so the upload use case fills them in.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.entity

data class UploadDocumentForm(
        val picturePath: String = "",
        val identificationPath: String = "",
        var userId: String = "",
        val userDocument: String = "",
        var token: String = "",
)
