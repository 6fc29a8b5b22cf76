/*
 * Publishes a fresh Date on the main thread at a fixed interval while observed, timing with
 * elapsedRealtime so wall-clock changes do not shift it. The first activation emits at once. Later
 * activations rerun action, which emits only once a full interval has passed since lastUpdateTime.
 */
package com.jalnoria.eber.refactor.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import java.util.Date

/**
 * Emits the current date every millis milliseconds while it has active observers.
 */
internal class LiveDataTick<T>(private val millis: Long) : LiveData<Date>() {
    private var lastUpdateTime: Long = 0
    private var running = false
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onActive() {
        running = true
        super.onActive()
        if (value == null) {
            updateNow(SystemClock.elapsedRealtime())
            handler.postDelayed(action, millis)
        } else {
            handler.post(action)
        }
    }

    override fun onInactive() {
        running = false
        super.onInactive()
        handler.removeCallbacks(action)
    }

    fun updateNow(elapsedRealtime: Long) {
        value = Date()
        lastUpdateTime = elapsedRealtime
    }

    private val action = object : Runnable {
        override fun run() {
            if (!running) return
            val now = SystemClock.elapsedRealtime()
            // With millis 1000, a last update at 5000 and now at 5400, delay is 600, so the next
            // check waits out the remainder without emitting.
            var delay = lastUpdateTime + millis - now
            if (delay <= 0) {
                updateNow(now)
                delay = millis
            }
            handler.postDelayed(this, delay)
        }
    }
}
