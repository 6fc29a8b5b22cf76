/*
 * Tests a conversation store built from a user and, optionally, a map of conversations keyed by
 * id. One test marks participants of a stored conversation as read and checks that the
 * conversation's myself entry changes only for the user's own participant. The other saves a
 * conversation and reads its messages back through the store's user.
 */
package app.conversation

import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.Participant
import zendesk.conversationkit.android.model.User

class ConversationStoreTest {

    @Test
    fun markingAParticipantReadUpdatesMyselfOnlyWhenItIsTheUsersOwn() = runBlocking {
        val me = Participant(id = "p1", userId = "u1", unreadCount = 2)
        val agent = Participant(id = "p2", userId = "u2", unreadCount = 3)
        val conversation = Conversation(id = "c1", participants = listOf(me, agent), myself = me)
        // Participant p1 carries the store user's id "u1" and p2 does not; the two checks below
        // depend on that match.
        val store = ConversationStore(User(id = "u1"), hashMapOf("c1" to conversation))
        val readAt = LocalDateTime.of(2024, 1, 1, 12, 0)

        // Marking the agent p2 leaves myself equal to the untouched me, while the second
        // participant in the returned conversation gets an unread count of 0 and the given read
        // time.
        val agentRead = store.markParticipantRead("c1", "p2", readAt)
        assertEquals(me, agentRead.myself)
        assertEquals(agent.copy(unreadCount = 0, lastReadAt = readAt), agentRead.participants[1])

        // Marking p1, the user's own participant, changes myself the same way: its unread count of
        // 2 drops to 0 and lastReadAt is set.
        assertEquals(me.copy(unreadCount = 0, lastReadAt = readAt), store.markParticipantRead("c1", "p1", readAt).myself)
    }

    @Test
    fun theUsersCopyOfASavedConversationHoldsAllItsMessages() = runBlocking {
        val at = LocalDateTime.of(2024, 1, 1, 12, 0)
        fun message(id: String, text: String) =
            Message(id, Author("u1"), MessageStatus.Sent(), at, at, MessageContent.Text(text), localId = id)
        val conversation = Conversation(id = "c1", messages = listOf(message("m1", "Hello"), message("m2", "My driver never came")))
        val store = ConversationStore(User(id = "u1"))

        store.saveConversation(conversation)

        // Both messages must arrive in order, and single() also fails the test if the user ends up
        // with anything but exactly one conversation.
        assertEquals(conversation.messages, store.getUser().conversations.single().messages)
    }
}
