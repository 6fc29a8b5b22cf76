/*
 * Shows the trip's wait time: each CountDownTimer tick advances a signed seconds counter and
 * writes it to the fragment's wait-time views, and finishing clears the fragment's running flag.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.os.CountDownTimer
import android.text.TextUtils
import com.ridery.R

class WaitTimeCountDownTimer internal constructor(
    remain: Int,
    millisInFuture: Long,
    countDownInterval: Long,
    private val fragment: TripFragment
) : CountDownTimer(millisInFuture, countDownInterval) {

    var remain: Long = remain.toLong()

    override fun onFinish() {
        fragment.isWaitTimeCountDownTimerStart = false
    }

    override fun onTick(millisUntilFinished: Long) {
        // Adds one per tick whatever countDownInterval is, so a start of -3 shows 2s, 1s, 0s, then
        // 1s.
        remain += 1
        if (remain > 0 && TextUtils.equals(
                fragment.binding.driverDetailLayout.tvWaitTimeLabel.text.toString(),
                fragment.drawerActivity.resources.getString(R.string.text_wait_time_start_after)
            )
        ) {
            fragment.binding.driverDetailLayout.tvWaitTimeLabel.text =
                fragment.drawerActivity.resources.getString(R.string.text_wait_time)
        }
        // Negative values are shown by their magnitude, so only the label text tells the time
        // before waiting starts apart from elapsed waiting.
        fragment.binding.driverDetailLayout.tvWaitTimeValue.text =
            if (remain < 0) String.format(
                "%ss",
                remain * -1
            ) else String.format("%ss", remain)
    }
}
