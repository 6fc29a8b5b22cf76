package com.jalnoria.eber.refactor.modules.trip.presentation

import app.util.LogUtil
import java.util.TimerTask

class TripTimeCounterTask internal constructor(var count: Int, private val fragment: TripFragment) :
    TimerTask() {

    override fun run() {
        LogUtil.logInfo("TripTimeCounter", "" + count)
        // The count is compared and incremented on the UI thread, not the timer thread.
        fragment.drawerActivity.runOnUiThread(Runnable {
            // The tag holds an Int that the shown total time must exceed before it is updated
            if (fragment.binding.driverDetailLayout.tvCarColor.tag != null) {
                if ((fragment.binding.driverDetailLayout.tvCarColor.tag as Int) < count) {
                    fragment.setTotalTime(count)
                }
            }
            // Advances once per run even when the tag is absent.
            count++
        })
    }
}
