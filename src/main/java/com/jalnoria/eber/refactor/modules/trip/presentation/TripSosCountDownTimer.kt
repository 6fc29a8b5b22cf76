/*
 * Counts down once per second while the SOS dialog is open, showing the seconds left, and on
 * finishing dismisses that dialog and sends the emergency SMS with the timer flag set.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class TripSosCountDownTimer(
    millisInFuture: Long, private val fragment: TripFragment
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        // One is added because toSeconds truncates: 4500 ms left shows 5, not 4.
        fragment.sosDialog!!.notifyDataSetChanged((sec + 1).toString())
    }

    override fun onFinish() {
        fragment.sosDialog!!.dismiss()
        fragment.sendEmergencySms(true)
    }
}
