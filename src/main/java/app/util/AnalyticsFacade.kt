/*
 * Routes analytics events either to an AppLogger or to Firebase Analytics through static companion
 * methods that Java can call directly. Both Firebase paths print and swallow any exception, so a
 * failed log call never reaches the caller. Screen views are sent as the standard screen-view
 * event, with name and class parameters.
 */
package app.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics


class AnalyticsFacade {

    companion object {

        @JvmStatic
        fun logEvent(event: String, logger: AppLogger) {
            // Hands the event string to the supplied logger unchanged; no Firebase call is made on
            // this path.
            logger.log(event)
        }

        @JvmStatic
        fun logFirebaseEvent(
            event: String,
            firebaseAnalytics: FirebaseAnalytics,
            bundle: Bundle? = null
        ) {
            try {
                // A null bundle is replaced by an empty Bundle, so the event is still logged, just
                // without parameters.
                firebaseAnalytics.logEvent(event, bundle ?: Bundle())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @JvmStatic
        fun logScreenView(
            screenName: String,
            screenClass: String,
            firebaseAnalytics: FirebaseAnalytics
        ) {
            try {
                firebaseAnalytics.logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                    }
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @JvmStatic
        fun trackScreen(
            screenName: String,
            screenClass: String,
            firebaseAnalytics: FirebaseAnalytics
        ) {
            logScreenView(screenName, screenClass, firebaseAnalytics)
        }
    }
}
