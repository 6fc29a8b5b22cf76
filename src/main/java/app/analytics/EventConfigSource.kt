package app.analytics

import android.content.Context
import reactive.ReactiveSingle

/**
 * Loads remote event-logging settings for the given context.
 */
internal interface EventConfigSource {
    fun loadEventConfig(context: Context): ReactiveSingle<Boolean>
}
