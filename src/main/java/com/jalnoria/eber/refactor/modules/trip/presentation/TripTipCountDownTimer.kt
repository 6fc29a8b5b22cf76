/*
 * Drives the countdown in the fragment's tip dialog, writing the whole intervals left into its
 * timer label on each tick. When time runs out while that dialog is still showing, it calls
 * payPayment with 0.0 and then closes the dialog.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.os.CountDownTimer
import android.widget.TextView
import com.ridery.R

class TripTipCountDownTimer(
    millisInFuture: Long, private val countDownInterval: Long, private val fragment: TripFragment
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Whole intervals left. With countDownInterval 1000, 5500 ms shows "5s".
        val tick: Long = millisUntilFinished / countDownInterval
        val tipCount: String = "${tick}s"
        // If tipDialog is null or lacks the timer view, the safe calls skip the update.
        fragment.tipDialog
            ?.findViewById<TextView>(R.id.tvTipTimer)
            ?.text = tipCount
    }

    override fun onFinish() {
        // A dialog that is already closed or null leads to no payment and no dismissal.
        if (fragment.tipDialog?.isShowing == true) {
            fragment.payPayment(0.0)
            fragment.tipDialog!!.dismiss()
        }
    }
}
