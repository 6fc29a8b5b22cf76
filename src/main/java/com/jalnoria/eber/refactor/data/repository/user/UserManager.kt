/*
 * Passes ML Kit text to IdRecognitionRepository to extract an identity number or a birth date, and
 * returns null when nothing matches.
 */
package com.jalnoria.eber.refactor.data.repository.user

import com.google.mlkit.vision.text.Text

class UserManager(private val idRecognitionRepository: IdRecognitionRepository) {

    fun getIdFromText(text: Text) = idRecognitionRepository.getIdFromText(text)

    fun getBirthdateFromText(text: Text) = idRecognitionRepository.getBirthDateFromText(text)
    
}
