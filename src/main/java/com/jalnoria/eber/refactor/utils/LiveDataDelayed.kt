/*
 * Exposes initialValue while observed and switches to finalValue once the wall-clock time
 * executeAt passes, checking again each time observers return. onActive either applies finalValue
 * at once or schedules action on the main looper, and onInactive cancels it. The running and
 * executed flags stop a stale or repeated run from changing the value.
 */
package com.jalnoria.eber.refactor.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import kotlin.math.max

/**
 * Holds initialValue until the wall-clock time executeAt is reached, then switches to finalValue.
 */
internal class LiveDataDelayed<T>(private val executeAt: Long, private val initialValue: T?, private val finalValue: T) : LiveData<T?>() {
    private var executed = false
    private var running = false
    private val handler: Handler = Handler(Looper.getMainLooper())

    private fun getLeftMillis(): Long {
        return max(executeAt - System.currentTimeMillis(), 0)
    }

    override fun onActive() {
        running = true
        super.onActive()
        val left = getLeftMillis()
        if (left <= 0) {
            updateNow()
        } else {
            // Seeds initialValue only while no value is set, so a value already set is not
            // overwritten on reactivation.
            if (value == null) initialValue?.also(::setValue)
            handler.postDelayed(action, left)
        }
    }

    override fun onInactive() {
        running = false
        super.onInactive()
        handler.removeCallbacks(action)
    }

    fun updateNow() {
        value = finalValue
        executed = true
    }

    private val action = object : Runnable {
        override fun run() {
            if (running && !executed) {
                val left = getLeftMillis()
                when {
                    left > 0 -> handler.postDelayed(this, left)
                    else -> updateNow()
                }
            }
        }
    }

}
