/*
 * Counts down the time left for a trip, writing minutes and seconds into the timer view once a
 * second, and on expiry calls the fragment's getUserRespondTrip with the trip and -1.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import android.os.CountDownTimer
import com.jalnoria.eber.components.MyAppTitleFontTextView
import com.jalnoria.eber.models.datamodels.Trip
import com.ridery.R
import java.util.concurrent.TimeUnit

class TripCountdownTimer(
    private val timerView: MyAppTitleFontTextView?,
    private val fragment: HomeFragment,
    private val trip: Trip,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        // Skipped when the view is null; for example 125000 ms gives 125 s, formatted as 2 and 5.
        timerView?.text =
            fragment.getString(R.string.msg_timer, seconds / 60, seconds % 60)
    }

    override fun onFinish() {
        fragment.getUserRespondTrip(trip, -1)
    }
}
