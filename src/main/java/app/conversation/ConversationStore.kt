/*
 * Holds conversations keyed by id, the current user and a typing flag, and reads or writes all of
 * them under one coroutine mutex so each public call sees and leaves a consistent state. Message
 * operations look up the conversation, reject states that clash with stored messages, build a new
 * message list and store a copy whose messages are sorted by MessageComparator. Most writes also
 * replace the conversation in the user's own list, though sendMessage writes only the map.
 * Whole-conversation saves go through a merge that keeps locally pending or failed messages.
 */
package app.conversation

import errors.ConversationNotFoundException
import errors.InvalidMessageStateException
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.User
import zendesk.conversationkit.android.model.matches
import zendesk.conversationkit.android.model.resolvedIn

/**
 * The map is changed in place, so a map passed in by the caller is the same object this store
 * writes to.
 */
internal class ConversationStore(
    private var user: User,
    private val conversations: MutableMap<String, Conversation> = HashMap()
) {
    /**
     * Only stored and returned by setTyping and isTyping; nothing else here reads it.
     */
    private var typing: Boolean = false
    /**
     * Kotlin's Mutex is not reentrant, so the private helpers take no lock and are called only
     * from inside withLock blocks.
     */
    private val mutex = Mutex()

    @Throws(ConversationNotFoundException::class, InvalidMessageStateException::class)
    suspend fun replaceMessage(conversationId: String, message: Message): Conversation = mutex.withLock {
        // An unknown id throws before any check or change, so nothing is written.
        val conversation =
            conversations[conversationId] ?: throw ConversationNotFoundException()
        // Rejects the replacement when a stored message matching it is already Sent;
        // then nothing is stored.
        if (conversation.messages.any { it.matches(message) && it.status == MessageStatus.Sent() }) {
            throw InvalidMessageStateException()
        }
        val updatedMessage = message.resolvedIn(conversation)
        // Drops any stored message with the same id and appends the new one; for [a, b] replacing
        // b this gives [a, b'], and putConversation re-sorts it.
        val updatedMessages = conversation
            .messages
            .filter { it.id != updatedMessage.id } + updatedMessage
        val updatedConversation = conversation.copy(
            messages = updatedMessages
        )
        // The user's list receives this unsorted list, while the map receives the sorted copy
        // returned by putConversation.
        updateUserConversations(conversation = updatedConversation)
        putConversation(conversation = updatedConversation)
    }

    @Throws(ConversationNotFoundException::class, InvalidMessageStateException::class)
    suspend fun sendMessage(conversationId: String, message: Message): Message = mutex.withLock {
        val conversation =
            conversations[conversationId] ?: throw ConversationNotFoundException()
        // Unlike replaceMessage, a matching Pending message also blocks the send, so the same
        // message cannot be queued twice.
        if (conversation.messages.any { it.matches(message) && (it.status is MessageStatus.Pending || it.status is MessageStatus.Sent) }) {
            throw InvalidMessageStateException()
        }
        // With a latest message at 10:00:00.000 this gives 10:00:00.001; in an empty conversation
        // it is the message's own timestamp plus 1 ms.
        val timestamp = conversation.nextTimestamp(firstAt = message.timestamp)
        // First and last name joined by a space; a null part is skipped, so only a first name
        // gives just that name.
        val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ").trim()
        val author = message.author.copy(
            id = user.id,
            displayName = name
        )
        // The sent copy is Pending, and receivedAt and timestamp get the same computed value.
        val updatedMessage = message.copy(
            author = author,
            status = MessageStatus.Pending(),
            receivedAt = timestamp,
            timestamp = timestamp
        )
        val updatedMessages = conversation
            .messages
            .filter { it.id != message.id } + updatedMessage
        val updatedConversation = conversation.copy(
            messages = updatedMessages
        )
        // Only the map is written here; the user's conversation list keeps its earlier copy.
        putConversation(conversation = updatedConversation)
        updatedMessage
    }

    suspend fun getConversation(conversationId: String): Conversation? = mutex.withLock {
        conversations[conversationId]
    }

    suspend fun getUser(): User = mutex.withLock {
        user
    }

    @Throws(ConversationNotFoundException::class, InvalidMessageStateException::class)
    suspend fun resolveMessage(conversationId: String, message: Message, messageId: String): Conversation = mutex.withLock {
        val conversation =
            conversations[conversationId] ?: throw ConversationNotFoundException()
        if (conversation.messages.any { it.matches(message) && it.status is MessageStatus.Sent }) {
            throw InvalidMessageStateException()
        }
        val updatedMessages = conversation.messages
            .filter { it.id != messageId && it.pendingId != messageId } + message
        val updatedConversation = conversation.copy(
            messages = updatedMessages
        )
        updateUserConversations(conversation = updatedConversation)
        putConversation(conversation = updatedConversation)
    }

    suspend fun saveConversation(conversation: Conversation): Conversation = mutex.withLock {
        // Goes through the merge, so local Pending or Failed messages survive a save of a server
        // copy.
        updateConversation(conversation = conversation)
    }

    suspend fun setTyping(value: Boolean) = mutex.withLock {
        typing = value
    }

    suspend fun isTyping(): Boolean = mutex.withLock {
        typing
    }

    suspend fun setUser(user: User) = mutex.withLock {
        this.user = user
    }

    @Throws(ConversationNotFoundException::class)
    suspend fun setUpdatedAt(conversationId: String, updatedAt: LocalDateTime): Conversation = mutex.withLock {
        val conversation =
            conversations[conversationId] ?: throw ConversationNotFoundException()
        val updatedConversation = conversation.copy(updatedAt = updatedAt)
        // Also merged, so pending messages and stored ids stay in place after the timestamp
        // change.
        updateConversation(conversation = updatedConversation)
    }

    @Throws(ConversationNotFoundException::class, InvalidMessageStateException::class)
    suspend fun mergeMessages(conversationId: String, messages: List<Message>, hasMore: Boolean): Conversation = mutex.withLock {
        val conversation =
            conversations[conversationId] ?: throw ConversationNotFoundException()
        // One incoming localId that is already stored rejects the whole batch, and nothing is
        // merged.
        if (conversation.messages.any { message -> messages.any { it.localId == message.localId } }) {
            throw InvalidMessageStateException()
        }
        // New messages are appended and ordered later by putConversation; hasMore is replaced by
        // the argument, not combined.
        val updatedMessages = conversation.messages + messages.map { it.resolvedIn(conversation) }
        val updatedConversation = conversation.copy(
            messages = updatedMessages,
            hasMore = hasMore
        )
        updateUserConversations(conversation = updatedConversation)
        putConversation(conversation = updatedConversation)
    }

    @Throws(ConversationNotFoundException::class)
    suspend fun markParticipantRead(conversationId: String, participantId: String, readAt: LocalDateTime): Conversation = mutex.withLock {
        val conversation =
            conversations[conversationId] ?: throw ConversationNotFoundException()
        // Only participants whose id matches get unreadCount 0 and the new lastReadAt; with no
        // match the list is unchanged.
        val updatedParticipants = conversation.participants.map { participant ->
            if (participant.id == participantId) {
                participant.copy(unreadCount = 0, lastReadAt = readAt)
            } else {
                participant
            }
        }
        // Unchanged when participantId is not the user's own participant.
        val myself = conversation.myself
            ?.let { if (it.id == participantId) it.copy(unreadCount = 0, lastReadAt = readAt) else it }
        val updatedConversation = conversation.copy(myself = myself, participants = updatedParticipants)
        // Stored through the merge, so the read marks apply on top of the stored messages.
        updateConversation(conversation = updatedConversation)
    }

    // One millisecond after the latest message, or after firstAt when there are no messages.
    private fun Conversation.nextTimestamp(firstAt: LocalDateTime): LocalDateTime = (messages
        .maxByOrNull { it.timestamp }?.timestamp ?: firstAt).plus(Duration.ofMillis(1))

    private fun updateConversation(conversation: Conversation): Conversation {
        // The user's list gets the incoming conversation before merging, while the map gets the
        // merged one.
        updateUserConversations(conversation = conversation)
        return mergeConversation(conversation)
    }

    private fun putConversation(conversation: Conversation): Conversation {
        // Every message stored in the map passes through this sort, and the returned value is
        // exactly what was stored.
        val sortedConversation = conversation.copy(
            messages = conversation.messages.sortedWith(MessageComparator())
        )
        conversations[conversation.id] = sortedConversation
        return sortedConversation
    }

    // Keeps locally pending or failed messages and carries over ids, receive times and upload urls from the stored copy.
    private fun mergeConversation(conversation: Conversation): Conversation {
        val stored = conversations[conversation.id]

        // On the first save there is no stored copy, so the incoming conversation is stored as
        // given, sorted.
        val storedMessages = stored?.messages ?: emptyList()

        val pendingLocal = storedMessages.filter {
            when (it.status) {
                is MessageStatus.Pending,
                is MessageStatus.Failed -> true
                else -> false
            }
        }

        // distinctBy keeps the first occurrence, so an incoming message wins over a local pending
        // one with the same localId; for incoming [x] and pending [x', y] the result is [x, y].
        val mergedMessages = (conversation.messages + pendingLocal).distinctBy { it.localId }

        val finalMessages = mergedMessages.map { message ->
            val existing = storedMessages.firstOrNull { it.localId == message.localId } ?: return@map message

            val updatedContent = when {
                // An Image arriving for a stored FileUpload keeps the upload's url in place of the
                // incoming one.
                message.content is MessageContent.Image &&
                        existing.content is MessageContent.FileUpload -> {
                    (message.content as MessageContent.Image).copy(
                        url = (existing.content as MessageContent.FileUpload).url
                    )
                }

                else -> message.content
            }

            // The stored id and receivedAt overwrite the incoming values, so local identity and
            // receive time stay stable.
            message.copy(
                id = existing.id,
                receivedAt = existing.receivedAt,
                content = updatedContent
            )
        }

        val finalConversation = conversation.copy(
            messages = finalMessages
        )

        return putConversation(finalConversation)
    }

    private fun updateUserConversations(conversation: Conversation): User {
        // Filtering then adding moves the conversation to the end of the user's list.
        this.user = user.copy(
            conversations = user
                .conversations
                .filter { it.id != conversation.id }
                .toMutableList()
                .apply {
                    // The user's copy always holds this conversation with all its messages.
                    add(conversation)
                }
        )
        return user
    }
}
