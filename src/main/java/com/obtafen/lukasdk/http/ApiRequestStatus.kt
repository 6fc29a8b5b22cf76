/*
 * Tracks freshness with elapsed-realtime stamps; data count as outdated while the last required
 * stamp is newer than the replied launch stamp.
 */
package com.obtafen.lukasdk.http

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicLong

class ApiRequestStatus {

    private val launchDate = AtomicLong(0)
    private val responseDate = AtomicLong(0)
    private val requiredDate = AtomicLong(0)

    fun isOutdated() = responseDate.get() < requiredDate.get()

    fun setLaunched() {
        launchDate.set(SystemClock.elapsedRealtime())
    }

    fun setOutdated(): Boolean {
        val wasFresh = !isOutdated()
        requiredDate.set(SystemClock.elapsedRealtime())
        return wasFresh
    }

    fun setReplied() {
        // Copies the launch time, so an outdated mark made while a call was in flight stays newer.
        responseDate.set(launchDate.get())
    }
}
