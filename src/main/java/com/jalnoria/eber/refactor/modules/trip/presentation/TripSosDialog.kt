/*
 * Confirmation dialog shown before an SOS alert, working with the countdown timer that rewrites
 * its message on each tick. Confirming cancels the timer and sends the SMS at once with the timer
 * flag false. Declining cancels the timer so its onFinish never sends one. The message starts
 * empty and is filled only by notifyDataSetChanged.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.components.ConfirmationDialog
import com.ridery.R

class TripSosDialog(
    private val countDownTimer: CountDownTimer,
    private val fragment: TripFragment,
    mainDrawerActivity: MainDrawerActivity,
    title: String,
    positiveText: String,
    negativeText: String
) : ConfirmationDialog(mainDrawerActivity, title, "", positiveText, negativeText) {
    override fun positiveButton() {
        // The timer is cancelled first so its onFinish cannot send a second SMS after this one.
        countDownTimer.cancel()
        dismiss()
        fragment.sendEmergencySms(false)
    }

    override fun negativeButton() {
        countDownTimer.cancel()
        dismiss()
    }

    /**
     * Shows the seconds left before the alert goes out by itself.
     */
    fun notifyDataSetChanged(secondsLeft: String) {
        // If the message view is not found, the safe call skips the update and the dialog keeps
        // its previous text.
        findViewById<TextView>(R.id.tvDialogMessage)?.apply {
            text = context.getString(R.string.text_sos_countdown, secondsLeft)
            visibility = View.VISIBLE
        }
    }
}
