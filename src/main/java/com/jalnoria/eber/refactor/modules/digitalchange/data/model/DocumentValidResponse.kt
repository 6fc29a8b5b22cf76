/*
 * Reply of isDocumentValid, carrying the request outcome and the is_valid flag.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.data.model

class DocumentValidResponse(
    val success: Boolean,
    val is_valid: Boolean,

)
