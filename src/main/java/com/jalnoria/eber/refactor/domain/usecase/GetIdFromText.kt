/*
 * Passes recognized ML Kit text to the data-layer UserManager, returning its ID string or null.
 */
package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.data.repository.user.UserManager

import com.google.mlkit.vision.text.Text

class GetIdFromText(private val manager: UserManager) {
    operator fun invoke(text: Text): String? {
        return manager.getIdFromText(text)
    }
}
