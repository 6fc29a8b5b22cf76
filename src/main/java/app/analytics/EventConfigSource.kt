/*
 * Contract for loading event settings, emitting a Boolean when done.
 */
package app.analytics

import android.content.Context
import io.reactivex.Single
internal interface EventConfigSource {
    fun loadEventConfig(context: Context): Single<Boolean>
}
