/*
 * Records throwables reported by callers and, once enabled, forwards them to the Facebook SDK's
 * exception analyzer and instrument-data store. Until enable is called, report does nothing at
 * all. Each reporting source goes into a set that isTracked queries. The main-thread rethrow path
 * checks isEnabled before posting anything.
 */
package belvera

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

object CrashShield {
    private var enabled = false

    /**
     * Weak keys let tracked sources be garbage-collected, and entries are added only by report.
     */
    private val reportedSources = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(t: Throwable?, src: Any) {
        if (!enabled) return
        reportedSources.add(src)
        // The source is tracked even when automatic app-event logging is off; only analysis and
        // saving depend on that setting.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(t)
            InstrumentData.Builder.build(t, InstrumentData.Type.CrashShield).save()
        }
        reportOnMainThread(t)
    }

    // Rethrowing on the main thread is always switched off.
    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun isTracked(src: Any): Boolean = reportedSources.contains(src)

    @JvmStatic
    fun reportOnMainThread(t: Throwable?) {
        if (!isEnabled()) return
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (isTracked(this)) return
                try {
                    throw RuntimeException(t)
                } catch (e: Throwable) {
                    report(e, this)
                }
            }
        })
    }
}
