package app.util

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

/** Where AnalyticsFacade.logEvent writes an event name. */
fun interface AppLogger {
    fun log(event: String)

    companion object {
        @Volatile
        private var instance: AppLogger? = null

        /**
         * One logger for the app, writing each event name to Facebook's app events.
         * AppEventsLogger.newLogger throws while the Facebook SDK is not initialised, so the
         * Facebook logger is made on the first event after initialisation; events before that
         * are dropped.
         */
        @JvmStatic
        fun getInstance(context: Context): AppLogger =
            instance ?: synchronized(this) {
                instance ?: FacebookAppLogger(context.applicationContext).also { instance = it }
            }
    }
}

private class FacebookAppLogger(private val context: Context) : AppLogger {
    private var logger: AppEventsLogger? = null

    override fun log(event: String) {
        if (!FacebookSdk.isInitialized()) return
        val fb = logger ?: AppEventsLogger.newLogger(context).also { logger = it }
        fb.logEvent(event)
    }
}
