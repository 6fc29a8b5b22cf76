package model

import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.ui.android.conversation.avatar.AvatarImageState

/**
 * A row of the conversation list.
 */
sealed class ChatItem {
    /**
     * A message row: the message, who it is from (label, avatar), where it sits in its group, its
     * receipt line and the space (dp) above it.
     */
    data class MessageItem(
        val message: Message,
        val direction: MessageDirection,
        val status: MessageStatus = message.status,
        val label: String? = null,
        val avatar: AvatarImageState? = null,
        val avatarMode: MessageLayoutStyle = MessageLayoutStyle.NORMAL,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val receiptOption: MessageReceiptOption = MessageReceiptOption.SHOWN,
        val spacing: Int = 0,
    ) : ChatItem()
}
