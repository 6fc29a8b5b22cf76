package app.logging

import android.util.Log

/** App-wide log sink: writes through android.util.Log under the caller's tag. */
object Logger {

    fun e(tag: String, message: String?) {
        Log.e(tag, message.orEmpty())
    }

    fun w(tag: String, message: String?) {
        Log.w(tag, message.orEmpty())
    }
}
