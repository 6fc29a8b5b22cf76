/*
 * Throttles live data: setValue only stores a pending value and posts the handler task, which
 * publishes through the parent setter once the interval since the last publish has passed, then
 * reschedules itself. Scheduling stops while inactive and resumes on activation if a value is
 * waiting.
 */
package com.obtafen.lukasdk.lifecycle

import android.os.SystemClock
import com.obtafen.lukasdk.utils.TaskHandler

/**
 * Publishes the latest pending value at most once per [intervalInMillis].
 */
class IntervalLiveData<Type>(private val intervalInMillis: Long) : LinkedLiveData<Type>() {
    private var pendingValue: Type? = null
    private var lastUpdateTime = 0L
    private var intervalBeg = 0L
    private var running = false
    private var hasPendingValue = false

    private fun setPendingValue() {
        super.setValue(pendingValue as Type)
    }

    override fun onActive() {
        running = true
        // Resetting makes alignment restart from the first publish after this activation.
        intervalBeg = 0L
        super.onActive()
        if (hasPendingValue) {
            handler.post()
        }
    }

    override fun onInactive() {
        running = false
        super.onInactive()
        handler.cancel()
    }

    override fun setValue(value: Type?) {
        pendingValue = value
        hasPendingValue = true
        handler.post()
    }

    private val action = object : Runnable {
        override fun run() {
            if (running) {
                val currTime = SystemClock.elapsedRealtime()
                // With interval 1000, last publish at 5000 and now 5400, this gives 600, so
                // nothing is published yet.
                var delayForNextRun = intervalInMillis + lastUpdateTime - currTime
                if (delayForNextRun <= 0) {
                    setPendingValue()
                    lastUpdateTime = currTime
                    delayForNextRun = intervalInMillis

                    if (intervalBeg == 0L) {
                        intervalBeg = currTime
                    }
                }

                // keep following runs aligned to the interval started at intervalBeg
                if (intervalBeg != 0L) {
                    // Interval 1000, intervalBeg 5000 and now 7300 give 1000 - 300 = 700, so the
                    // next run lands at 8000.
                    delayForNextRun = intervalInMillis - (currTime - intervalBeg) % intervalInMillis
                }

                handler.postDelayed(delayForNextRun)
            }
        }
    }

    private val handler: TaskHandler = TaskHandler(action)
}
