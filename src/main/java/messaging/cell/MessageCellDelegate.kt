/*
 * Turns chat message items into RecyclerView rows. The delegate claims every ChatItem.MessageItem,
 * inflates a shared container layout, and hands each bind to a MessageViewHolder along with the
 * callbacks it holds at that moment. The holder fills the avatar, then the label, then the
 * content, then the receipt, and applies spacing last, passing most of the work to MessageBinder.
 * Content is rebuilt on every bind: the container is emptied and a new TextCellView is created for
 * text or unsupported messages, styled from the MessagingTheme by direction and status. The
 * callbacks are public vars read at bind time, so reassigning them reaches rows bound afterwards
 * but not rows already on screen.
 */
package messaging.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.ui.ContextualMenuOption
import app.ui.util.withAlpha
import callbacks.DefaultCallbacks
import delegate.BaseDelegate
import link.LinkType
import com.ridery.R
import model.ChatItem
import model.MessageDirection
import model.MessagingTheme
import com.ridery.R as UiR
import uri.DefaultUriClickListener
import uri.UriClickListener
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.AuthorSubtype
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * The MessageCellDelegate is responsible for creating and binding the message cell.
 *
 * @param onFailedMessageClicked called when the message is clicked and it is failed
 * @param onUriClicked called when a link in the message is clicked
 * @param onCopyText called when "Copy Text" option is clicked through the context menu
 * @param onSendPostbackMessage called when a postback action of the message is clicked
 * @param messagingTheme The theme that is used to display the message
 */
internal class MessageCellDelegate(
    var onFailedMessageClicked: (Message) -> Unit = DefaultCallbacks.noOpMessageCallback(),
    var onUriClicked: UriClickListener = DefaultUriClickListener,
    var messagingTheme: MessagingTheme,
    var onCopyText: (text: String) -> Unit = DefaultCallbacks.noOpTextCallback(),
    var onSendPostbackMessage: (String, String) -> Unit = DefaultCallbacks.noOpPostbackCallback(),
) : BaseDelegate<ChatItem.MessageItem, ChatItem, MessageCellDelegate.MessageViewHolder>() {

    companion object {
        // Alpha applied to the text of outbound messages that are still pending
        private const val SENT_MESSAGE_ALPHA = 0.66f
    }

    /**
     * The decision rests on the item's runtime type alone, so every MessageItem is routed here
     * whatever its list or position.
     */
    override fun isForViewType(item: ChatItem, items: List<ChatItem>, position: Int): Boolean =
        item is ChatItem.MessageItem

    /**
     * Payloads are not consulted, so a partial rebind still runs the full holder.bind and
     * recreates the content cell. The callback vars are read now and captured by the new cell's
     * handlers.
     */
    override fun onBindViewHolder(item: ChatItem.MessageItem, holder: MessageViewHolder, payloads: List<Any>) =
        holder.bind(item, onFailedMessageClicked, onUriClicked, onCopyText, onSendPostbackMessage)

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The holder keeps the
     * theme it is given here for its whole lifetime, so a later change to messagingTheme reaches
     * only holders created after it.
     */
    override fun onCreateViewHolder(parent: ViewGroup): MessageViewHolder {
        return MessageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.zma_message_container, parent, false),
            messagingTheme,
        )
    }

    /**
     * Looks up its four child views once, at construction. Every reuse must go through bind so the
     * previous item's content cell is dropped.
     */
    internal class MessageViewHolder(
        itemView: View,
        private val messagingTheme: MessagingTheme,
    ) : RecyclerView.ViewHolder(itemView) {

        private val messageLabel: TextView = itemView.findViewById(R.id.zma_message_label)
        private val avatarView: AvatarImageView = itemView.findViewById(R.id.zma_avatar_view)
        private val messageContent: LinearLayout = itemView.findViewById(R.id.zma_message_content)
        private val messageReceipt: MessageReceiptView = itemView.findViewById(R.id.zma_message_receipt)

        fun bind(
            item: ChatItem.MessageItem,
            onFailedMessageClicked: (Message) -> Unit,
            onUriClicked: UriClickListener,
            onCopyText: (text: String) -> Unit,
            onSendPostbackMessage: (String, String) -> Unit,
        ) {
            MessageBinder.renderAvatar(avatarView, item.avatar, item.message.content, item.avatarMode, item.direction, messagingTheme)
            MessageBinder.renderLabel(messageLabel, item.label, item.message.content, messagingTheme)
            bindContent(item, onFailedMessageClicked, onUriClicked, onCopyText, onSendPostbackMessage)
            // The missed-delivery tap is enabled for text, file, image, file-upload and
            // unsupported content, and also for any content whose message status is Failed. For
            // example, a Text message enables it in any status, while an unlisted content type
            // enables it only when failed. These checks read item.message.status, while the
            // receipt's own state comes from item.status.
            MessageBinder.renderReceipt(
                messageReceipt = messageReceipt,
                messageReceiptOption = item.receiptOption,
                direction = item.direction,
                messageStatus = item.status,
                enableMissedDeliveredTap = item.message.content is MessageContent.Text
                    || item.message.content is MessageContent.File
                    || item.message.content is MessageContent.Image
                    || item.message.content is MessageContent.FileUpload
                    || item.message.content is MessageContent.Unsupported
                    || item.message.status is MessageStatus.Failed,
                hasGuardedTimestamp = item.message.content is MessageContent.Unsupported,
                messageContent = item.message.content,
                messagingTheme = messagingTheme,
            )
            // Spacing is applied last, after every child has been rendered.
            MessageBinder.applyItemSpacing(itemView, item.spacing)
        }

        /**
         * Returns the caller's handler only when item.message.status is Failed. For any other
         * status it substitutes a no-op, so invoking the result is harmless when the message has
         * not failed.
         */
        private fun getFailedMessageHandler(
            item: ChatItem.MessageItem,
            onFailedMessageClicked: (Message) -> Unit,
        ): (Message) -> Unit =
            if (item.message.status is MessageStatus.Failed) onFailedMessageClicked else DefaultCallbacks.noOpMessageCallback()

        private fun bindContent(
            item: ChatItem.MessageItem,
            onFailedMessageClicked: (Message) -> Unit,
            onUriClicked: UriClickListener,
            onCopyText: (text: String) -> Unit,
            onSendPostbackMessage: (String, String) -> Unit,
        ) {
            // Clearing first keeps a recycled holder from showing the previous item's cell next to
            // the new one.
            messageContent.removeAllViews()
            // Only Text and Unsupported content produce a cell. For any other content the early
            // return leaves the container empty and skips adjustCellLayout.
            val cellView: View = when (item.message.content) {
                is MessageContent.Text -> buildTextCell(
                    item,
                    parent = messageContent,
                    inboundTextColor = messagingTheme.inboundTextColor,
                    inboundMessageBackgroundColor = messagingTheme.inboundBackgroundColor,
                    sentTextColor = messagingTheme.sentTextColor,
                    sentMessageBackgroundColor = messagingTheme.sentBackgroundColor,
                    sentMessageTextStyle = messagingTheme.sentTextStyle,
                    sentMessageTextHyperlinkStyle = messagingTheme.sentHyperlinkColor,
                    failedHyperlinkColor = messagingTheme.failedHyperlinkColor,
                    failedMessageTextColor = messagingTheme.failedTextColor,
                    failedMessageTextStyle = messagingTheme.failedTextColor,
                    failedMessageBackgroundColor = messagingTheme.failedBackgroundColor,
                    pendingTextColor = messagingTheme.inboundBackgroundColor,
                    pendingMessageBackgroundColor = messagingTheme.inboundBackgroundColor,
                    pendingMessageTextStyle = messagingTheme.inboundBackgroundColor,
                    onFailedMessageClicked = {
                        getFailedMessageHandler(
                            item,
                            onFailedMessageClicked,
                        )(it)
                    },
                    onMessageClicked = onFailedMessageClicked,
                    onTextClicked = {
                        onUriClicked.onUriClick(
                            it,
                            LinkType.TEXT,
                        )
                    },
                    onCopyText = { onCopyText(it) },
                    onUriClicked = onUriClicked,
                    onSendPostbackMessage = onSendPostbackMessage,
                )

                is MessageContent.Unsupported -> buildUnsupportedCell(
                    item,
                    messageContent,
                    messagingTheme.failedBackgroundColor,
                    messagingTheme.failedTextColor,
                )

                else -> return
            }

            // The container is passed along with the cell, so both can be adjusted before the cell
            // is attached.
            MessageBinder.adjustCellLayout(cellView, item.message.content, item.direction, messageContent)

            messageContent.addView(cellView)
        }

        /**
         * Builds a standalone TextCellView whose whole state comes from a single render call. The
         * current rendering is copied through toBuilder, its state is replaced with values derived
         * from the item, and the click, link, copy and postback handlers are attached before
         * build. Colors arrive as parameters rather than being read from the theme, so bindContent
         * decides which theme entry feeds each slot.
         */
        private fun buildTextCell(
            item: ChatItem.MessageItem,
            parent: ViewGroup,
            @ColorInt inboundTextColor: Int,
            @ColorInt inboundMessageBackgroundColor: Int,
            @ColorInt sentTextColor: Int,
            @ColorInt sentMessageBackgroundColor: Int,
            sentMessageTextStyle: Int,
            @ColorInt sentMessageTextHyperlinkStyle: Int,
            @ColorInt failedHyperlinkColor: Int,
            @ColorInt failedMessageTextColor: Int,
            failedMessageTextStyle: Int,
            @ColorInt failedMessageBackgroundColor: Int,
            @ColorInt pendingTextColor: Int,
            @ColorInt pendingMessageBackgroundColor: Int,
            pendingMessageTextStyle: Int,
            onFailedMessageClicked: (Message) -> Unit,
            onMessageClicked: (Message) -> Unit,
            onTextClicked: (uri: String) -> Unit,
            onCopyText: (text: String) -> Unit,
            onUriClicked: UriClickListener,
            onSendPostbackMessage: (String, String) -> Unit,
        ): View {
            return TextCellView(parent.context).apply {
                render { rendering ->
                    rendering.toBuilder().state { state ->
                        val text = (item.message.content as? MessageContent.Text)?.text ?: ""
                        // The flag is true whenever the author carries the AI subtype, regardless
                        // of direction or status.
                        val showTypingIndicator = item.message.author.subtypes.contains(
                            AuthorSubtype.AI,
                        )

                        // Direction is checked before status. An inbound message keeps the inbound
                        // background even if failed. Only outbound failed messages get the failed
                        // background, and other outbound messages get the sent one.
                        val backgroundColor = when {
                            item.direction == MessageDirection.INBOUND -> inboundMessageBackgroundColor
                            item.status is MessageStatus.Failed -> failedMessageBackgroundColor
                            else -> sentMessageBackgroundColor
                        }

                        // Inbound text always uses inboundTextColor. For outbound messages the
                        // inner when has no else branch, which compiles only because Pending, Sent
                        // and Failed cover every MessageStatus. Pending outbound text is
                        // sentTextColor passed through withAlpha with SENT_MESSAGE_ALPHA (0.66f).
                        val textColor = when {
                            item.direction == MessageDirection.INBOUND -> inboundTextColor
                            else -> when (item.status) {
                                is MessageStatus.Pending -> sentTextColor.withAlpha(SENT_MESSAGE_ALPHA)
                                is MessageStatus.Sent -> sentTextColor
                                is MessageStatus.Failed -> failedMessageTextStyle
                            }
                        }

                        // The shape is derived only from item.position and direction, so it is
                        // recomputed on each bind as a row's position changes.
                        val cornerRadius = MessageBinder.cellShape(item.position, item.direction)

                        // copy is called positionally, so the argument order must match the
                        // declaration order of the state's copy parameters. Most of these
                        // arguments are Ints, so a swap would still compile and silently put a
                        // value into the wrong field.
                        state.copy(
                            text,
                            MessageBinder.buildActions(item.message.content, context),
                            buildContextualMenuItems(context),
                            showTypingIndicator,
                            pendingTextColor,
                            pendingMessageBackgroundColor,
                            pendingMessageTextStyle,
                            backgroundColor,
                            textColor,
                            cornerRadius,
                            sentMessageTextStyle,
                            sentMessageTextHyperlinkStyle,
                            failedHyperlinkColor,
                            failedMessageTextColor,
                        )
                    }.onCellClicked {
                        // A cell tap is dispatched by item.status. A pending message matches
                        // neither branch, so tapping it does nothing.
                        when {
                            item.status is MessageStatus.Failed -> onMessageClicked(item.message)
                            item.status is MessageStatus.Sent -> onFailedMessageClicked(item.message)
                        }
                    }.onCellTextClicked { text ->
                        when {
                            // For any message that is not failed, a text tap goes to
                            // onTextClicked, which bindContent wires to onUriClicked with
                            // LinkType.TEXT. On a failed message the same tap passes the whole
                            // message to onMessageClicked instead.
                            item.status !is MessageStatus.Failed -> onTextClicked(text)
                            else -> onMessageClicked(item.message)
                        }
                    }.onLinkClicked { uri, source ->
                        dispatchUriClickEvent(
                            source, onUriClicked, uri,
                        )
                    }
                        .onCopyText { text -> onCopyText(text) }
                        .onPostbackClicked { action, option ->
                            onSendPostbackMessage(
                                action,
                                option,
                            )
                        }.build()
                }
            }
        }

        /**
         * Shows a fixed "can't be displayed" string from resources in place of the content, using
         * the colors it is given and the same corner logic as text cells. Only text, background,
         * text color and corner radius are replaced, so every other state field keeps the
         * rendering's value. No click handlers are attached, so tapping the cell does nothing.
         */
        private fun buildUnsupportedCell(
            item: ChatItem.MessageItem,
            parent: ViewGroup,
            @ColorInt backgroundColor: Int,
            @ColorInt textColor: Int,
        ): View {
            return TextCellView(parent.context).apply {
                render { rendering ->
                    rendering.toBuilder().state { state ->
                        state.copy(
                            text = context.getString(
                                R.string.zma_message_label_cant_be_displayed,
                            ),
                            backgroundColor = backgroundColor,
                            textColor = textColor.withAlpha(),
                            cornerRadius = MessageBinder.cellShape(
                                item.position,
                                item.direction,
                            ),
                        )
                    }.build()
                }
            }
        }

        /**
         * Produces a one-entry menu holding only the copy option. The title is resolved from the
         * given context on each text-cell render, so it follows that context's locale.
         */
        private fun buildContextualMenuItems(context: Context): List<ContextualMenuOption> {
            return mutableListOf<ContextualMenuOption>().apply {
                add(
                    ContextualMenuOption(
                        optionId = UiR.id.contextual_menu_copy,
                        optionTitle = context.getString(
                            R.string.zma_contextual_menu_copy,
                        ),
                    ),
                )
            }
        }

        /**
         * Turns the raw source string reported by the text cell into a LinkType with fromValue.
         * This is the path by which link taps reach onUriClicked, whereas plain text taps reach it
         * through onTextClicked with LinkType.TEXT.
         */
        private fun dispatchUriClickEvent(
            textUriType: String,
            onUriClicked: UriClickListener,
            uri: String,
        ) {
            val linkType = LinkType.fromValue(textUriType)

            // Links of an unknown type are not dispatched
            if (linkType != null) onUriClicked.onUriClick(uri, linkType)
        }
    }
}
