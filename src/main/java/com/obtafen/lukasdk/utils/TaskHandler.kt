/*
 * Posts one fixed Runnable to the main thread's looper. By default it first removes queued copies
 * of that Runnable, so only the latest post stays pending.
 */
package com.obtafen.lukasdk.utils

import android.os.Handler
import android.os.Looper

class TaskHandler(private val task: Runnable) {
    private val handler = Handler(Looper.getMainLooper())

    fun cancel() {
        handler.removeCallbacks(task)
    }

    fun post(cancelBy: Boolean = true) {
        if (cancelBy) cancel()
        handler.post(task)
    }

    fun postDelayed(delay: Long, cancelBy: Boolean = true) {
        if(cancelBy) cancel()
        handler.postDelayed(task, delay)
    }
}
