// Stand-in for Zendesk conversation kit (zendesk.conversationkit:conversationkit-android), which no
// registry here serves.
package zendesk.conversationkit.android.model

import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * One message of a conversation. localId is given on the device and stays with the message;
 * pendingId is the id it was sent under before the server gave it id.
 */
data class Message(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    val receivedAt: LocalDateTime,
    val timestamp: LocalDateTime,
    val content: MessageContent,
    val localId: String,
    val pendingId: String? = null,
) {
    /** Messages are ordered by time: the timestamp in seconds since the epoch (UTC). */
    val sortKey: Double
        get() = timestamp.toEpochSecond(ZoneOffset.UTC) + timestamp.nano / 1e9
}

/** Whether both are the same message: the same id, or the same local id. */
fun Message.matches(other: Message): Boolean = id == other.id || localId == other.localId

/**
 * The message as the conversation knows it: when the conversation holds a message with the same
 * local id, this one takes that message's id, so that it replaces it.
 */
fun Message.resolvedIn(conversation: Conversation): Message {
    val stored = conversation.messages.firstOrNull { it.localId == localId } ?: return this
    return if (stored.id == id) this else copy(id = stored.id)
}
