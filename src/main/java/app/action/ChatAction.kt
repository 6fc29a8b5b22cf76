/*
 * Defines the closed set of actions the chat layer can be asked to handle. They cover lifecycle
 * signals, user and conversation requests, message and push-token updates, connection status
 * changes, incoming realtime events and proactive messages. Each action carries only the data
 * needed to act on it. Actions without a payload are singleton objects, so every use is the same
 * instance, while the rest are data classes that compare equal when their fields match.
 */
package app.action

import app.activity.ActivityData
import app.activity.ActivityEvent
import app.activity.VisitType
import app.connection.ConnectionStatus
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User
import zendesk.conversationkit.android.model.UserMerge

/**
 * Being sealed, all subtypes are declared here, so a when over ChatAction can be exhaustive
 * without an else branch, and adding a subtype makes such a when fail to compile until it handles
 * the new case.
 */
internal sealed class ChatAction {

    object Ready : ChatAction()
    object Shutdown : ChatAction()
    object Cancel : ChatAction()
    /**
     * proactiveMessageId defaults to null, so CreateUser() carries no proactive message id.
     */
    data class CreateUser(val proactiveMessageId: Int? = null) : ChatAction()
    object GetUser : ChatAction()
    data class PersistedUserRetrieve(val user: User) : ChatAction()
    data class LoginUser(val jwt: String) : ChatAction()

    data class CreateConversation(val proactiveMessageId: Int? = null) : ChatAction()
    data class GetConversation(val conversationId: String) : ChatAction()

    data class PrepareMessage(val message: Message, val conversationId: String) : ChatAction()

    /**
     * SendMessage has the same fields as PrepareMessage but is a separate type, so a when can tell
     * the two steps apart.
     */
    data class SendMessage(val message: Message, val conversationId: String) : ChatAction()

    data class PreparePushToken(val pushToken: String) : ChatAction()
    data class UpdatePushToken(val pushToken: String) : ChatAction()

    data class UpdateAppUserLocale(val deviceLocale: String) : ChatAction()

    data class RealtimeConnectionStatusUpdate(val connectionStatus: ConnectionStatus) :
        ChatAction()

    /**
     * Both status updates hold a ConnectionStatus, but as distinct subtypes they keep the realtime
     * and network sources separate.
     */
    data class NetworkConnectionStatusUpdate(val connectionStatus: ConnectionStatus) :
        ChatAction()

    data class GetConversations(val offset: Int) : ChatAction()
    data class RefreshConversation(val conversationId: String) : ChatAction()

    data class ProactiveMessageReferral(
        val conversationId: String,
        val proactiveMessageId: Int?,
    ) : ChatAction()

    data class MessageReceived(val conversationId: String, val message: Message) : ChatAction()
    data class ActivityEventReceived(val activityEvent: app.activity.ActivityEvent) : ChatAction()

    data class SendActivityData(val activityData: ActivityData, val conversationId: String) :
        ChatAction()

    data class UserMergeReceived(val data: UserMerge) : ChatAction()
    data class ConversationAdded(val conversationId: String) : ChatAction()
    data class ConversationRemoved(val conversationId: String) : ChatAction()
    data class SetVisitType(val visitType: VisitType) : ChatAction()
    object Reset : ChatAction()

    data class AddConversationFields(val fields: Map<String, Any>) : ChatAction()
    data class AddConversationTags(val tags: List<String>) : ChatAction()

    data class LoadMoreMessages(
        val conversationId: String,
        val beforeTimestamp: Double,
    ) : ChatAction()

    data class SendPostbackAction(
        val conversationId: String,
        val actionId: String,
    ) : ChatAction()

    data class AddProactiveMessage(val proactiveMessage: ProactiveMessage) : ChatAction()
    data class GetProactiveMessage(val proactiveMessageId: Int) : ChatAction()
    data class ClearProactiveMessage(val proactiveMessageId: Int) : ChatAction()
    /**
     * metadata is nullable, so null stays a value distinct from an empty map.
     */
    data class UpdateConversation(val metadata: Map<String, Any>?, val conversationId: String) :
        ChatAction()
}
