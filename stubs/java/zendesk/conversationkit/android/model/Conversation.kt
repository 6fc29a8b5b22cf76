// Stand-in for Zendesk conversation kit (zendesk.conversationkit:conversationkit-android), which no
// registry here serves.
package zendesk.conversationkit.android.model

import java.time.LocalDateTime

data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int = 0,
    val lastReadAt: LocalDateTime? = null,
)

data class Conversation(
    val id: String,
    val participants: List<Participant> = emptyList(),
    val myself: Participant? = null,
    val messages: List<Message> = emptyList(),
    val hasMore: Boolean = false,
    val updatedAt: LocalDateTime? = null,
)

data class User(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val conversations: List<Conversation> = emptyList(),
)

/** The user this device's user was merged into. */
data class UserMerge(val survivingUserId: String)

/** A message shown to the user before any conversation starts. */
data class ProactiveMessage(val id: Int)
