/*
 * Searches ML Kit recognized text for an identity number and for a birth date. Both methods walk
 * blocks, lines and elements in reading order. They replace digit-like letters in each element and
 * return the first element that matches, or null when none matches. No state is kept between
 * calls.
 */
package com.jalnoria.eber.refactor.data.repository.user

import android.util.Log
import kotlin.text.Regex
import com.google.mlkit.vision.text.Text

class IdRecognitionRepository {

    /**
     * Returns an element that starts with optional runs of V or E and then a dotted number, e.g.
     * V12.345.678 or 1.234.567.890.
     */
    fun getIdFromText(visionText: Text): String? {
        val resultText = visionText.text

        for (block in visionText.textBlocks) {


            val blockText = block.text
            val blockCornerPoints = block.cornerPoints
            val blockFrame = block.boundingBox

            for (line in block.lines) {


                val lineText = line.text
                val lineCornerPoints = line.cornerPoints
                val lineFrame = line.boundingBox

                line.elements.forEachIndexed { index, element ->

                    var text = element.text

                    // Correct letters that the recognizer commonly reads instead of digits
                    text = text.replace("T", "1")
                    text = text.replace("A", "4")
                    text = text.replace("I", "1")

                    if (text.contains(Regex("^(V+|E+)*\\d{1,3}(\\.\\d{3}){2,3}"))) {
                        return text
                    }

                    // A lone V or E returns the next element on the same line as it was read,
                    // without substitutions. The dotted number may appear anywhere in that
                    // element.
                    if (text.contains(Regex("^(V+|E+)$")) && index + 1 < line.elements.size) {
                        if (line.elements[index + 1].text.contains(Regex("\\d{1,3}(\\.\\d{3}){2,3}"))) {
                            return line.elements[index + 1].text
                        }
                    }

                }
            }
        }
        // Reached when no element in any line qualifies, including for empty text.
        return null
    }


    /**
     * Returns the first corrected element that starts with dd/dd/dddd or dd-dd-dd. Only the start
     * is checked, so 01-02-2003 also matches the second pattern.
     */
    fun getBirthDateFromText(visionText: Text): String? {
        val resultText = visionText.text

        for (block in visionText.textBlocks) {


            val blockText = block.text
            val blockCornerPoints = block.cornerPoints
            val blockFrame = block.boundingBox

            for (line in block.lines) {

                val lineText = line.text
                val lineCornerPoints = line.cornerPoints
                val lineFrame = line.boundingBox

                line.elements.forEachIndexed { index, element ->

                    var text = element.text

                    // Correct letters that the recognizer commonly reads instead of digits
                    text = text.replace("T", "1")
                    text = text.replace("A", "4")
                    text = text.replace("I", "1")
                    Log.e("TESTER", "getBirthDateFromText: $text")
                    if (text.contains(Regex("^\\d{2}/\\d{2}/\\d{4}"))) {
                        return text
                    }

                    if (text.contains(Regex("^\\d{2}-\\d{2}-\\d{2}"))) {
                        return text
                    }

                }
            }
        }
        return null
    }

}
