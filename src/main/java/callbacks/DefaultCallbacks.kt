package callbacks

import zendesk.conversationkit.android.model.Message

/**
 * The callbacks a message cell has until its owner sets real ones: each does nothing.
 */
object DefaultCallbacks {
    fun noOpMessageCallback(): (Message) -> Unit = {}

    fun noOpTextCallback(): (String) -> Unit = {}

    fun noOpPostbackCallback(): (String, String) -> Unit = { _, _ -> }
}
