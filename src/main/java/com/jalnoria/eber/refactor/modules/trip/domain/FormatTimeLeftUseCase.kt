package com.jalnoria.eber.refactor.modules.trip.domain

import android.content.Context
import com.ridery.R

/**
 * Formats a remaining trip duration given in seconds as a human-readable string
 * made of an hours part and a minutes part.
 */
class FormatTimeLeftUseCase(
    private val context: Context
) {
    operator fun invoke(secondsLeft: Double): String {
        // Rounds to the nearest minute, half up: 90 s gives 2 min, 3720 s gives 1 h 2 min.
        val minutesLeft = Math.round(secondsLeft / 60.0).toInt()
        val hoursPart = minutesLeft / 60
        val minutesPart = minutesLeft % 60

        val result = StringBuilder()
        if (hoursPart > 0) {
            result.append(context.getString(R.string.text_hours_left, hoursPart))
        }
        // With zero hours minutes always show, so under 30 s reads as 0 min; exact hours omit
        // minutes.
        if (hoursPart == 0 || minutesPart > 0) {
            if (result.isNotEmpty()) {
                result.append(context.getString(R.string.text_time_separator))
            }
            result.append(context.getString(R.string.text_mins_left, minutesPart))
        }
        return result.toString()
    }
}
