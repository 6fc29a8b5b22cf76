package app.util

/** Where AnalyticsFacade.logEvent writes an event name. */
fun interface AppLogger {
    fun log(event: String)
}
