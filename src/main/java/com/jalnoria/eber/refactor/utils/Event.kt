package com.jalnoria.eber.refactor.utils

/**
 * A value posted through LiveData that should be acted on once (a navigation, a dialog, a toast):
 * the first reader gets it, later readers (for example after a configuration change) get null.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content the first time it is read, null afterwards (getContentIfNotHandled() from Java). */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
