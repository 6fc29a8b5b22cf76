/*
 * Displays chat messages whose content is an image attachment in a RecyclerView, as one delegate
 * of an adapter that routes ChatItem entries by type. The delegate claims every MessageItem,
 * inflates one container row per holder and passes its current callbacks to MessageViewHolder.bind
 * on each bind. bind fills the label, avatar, attachment cell, receipt and spacing in that order
 * through MessageBinder. The attachment becomes an ImageCellView when MediaUtils accepts the media
 * type and a FileCellView otherwise, and each cell routes clicks by message status, doing nothing
 * while a message is pending.
 */
package messaging.cell

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.DefaultCallbacks
import delegate.BaseDelegate
import zendesk.ui.android.conversation.filecell.FileCellView
import zendesk.ui.android.conversation.imagecell.ImageCellView
import zendesk.ui.android.conversation.imagecell.MediaUtils
import link.LinkType
import uri.DefaultUriClickListener
import uri.UriClickListener
import com.ridery.R
import model.ChatItem
import model.ChatItem.MessageItem
import model.MessageDirection
import model.MessageLayoutStyle
import model.MessagingTheme
import app.ui.util.withAlpha
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * The properties are vars. The callbacks are read again on every bind, so a swapped listener
 * reaches rows at their next bind. messagingTheme is read only when a holder is created, so a new
 * theme affects only holders created afterwards.
 */
internal class MessageAdapterDelegate(
    var onUriClicked: UriClickListener = DefaultUriClickListener,
    var messagingTheme: MessagingTheme,
    var onSendPostbackMessage: (postbackId: String, postbackSource: String) -> Unit = DefaultCallbacks.noOpPostbackCallback(),
    var onFailedMessageClicked: (failedMessage: Message) -> Unit = DefaultCallbacks.noOpMessageCallback(),
) : BaseDelegate<MessageItem, ChatItem, MessageAdapterDelegate.MessageViewHolder>() {

    override fun isForViewType(item: ChatItem, items: List<ChatItem>, position: Int): Boolean {
        // Matches on type alone, whatever the content. A MessageItem whose content is not an image
        // is still claimed here and ends up with an empty content container.
        return item is MessageItem
    }

    override fun onBindViewHolder(item: MessageItem, holder: MessageViewHolder, payloads: List<Any>) {
        // Payloads are ignored, so every bind, partial or not, redraws the whole row.
        holder.bind(item, onUriClicked, onSendPostbackMessage, onFailedMessageClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup): MessageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the row itself. Passing true would
        // attach it to the parent twice.
        return MessageViewHolder(layoutInflater.inflate(R.layout.zma_message_container, parent, false), messagingTheme)
    }

    /**
     * Keeps the theme it was created with for all later binds, even if the delegate's theme is
     * replaced.
     */
    internal class MessageViewHolder(
        itemView: View,
        private val messagingTheme: MessagingTheme
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * These views are looked up once per holder. Assigning them to non-null properties throws
         * at construction if the inflated layout lacks one of these ids.
         */
        private val messageLabel: TextView = itemView.findViewById(R.id.zma_message_label)
        private val avatarView: AvatarImageView = itemView.findViewById(R.id.zma_avatar_view)
        private val contentContainer: LinearLayout = itemView.findViewById(R.id.zma_message_content)
        private val receiptView: MessageReceiptView = itemView.findViewById(R.id.zma_message_receipt)

        /**
         * Builds the cell for an attachment MediaUtils does not treat as an image. Its colours and
         * click handling depend on direction and status, and clicks go to onFileClick only when
         * the message is sent.
         */
        private fun createFileView(
            image: MessageContent.Image,
            item: MessageItem,
            parent: ViewGroup,
            sentColor: Int,
            outboundColor: Int,
            inboundTextColor: Int,
            inboundColor: Int,
            failedColor: Int,
            onFileClick: (url: String) -> Unit = {},
            onFailedClicked: (failedMessage: Message) -> Unit = {}
        ): View {
            val context: Context = parent.context
            val fileView = FileCellView(context).apply {
                render { rendering ->
                    val status = item.status
                    // Inbound cells use the inbound colour, and sent outbound cells use the plain
                    // outbound colour. Pending or failed outbound cells get
                    // outboundColor.withAlpha(), which sets them apart from sent ones.
                    val color = if (item.direction == MessageDirection.INBOUND) {
                        inboundColor
                    } else if (item.direction == MessageDirection.OUTBOUND && status is MessageStatus.Sent) {
                        outboundColor
                    } else {
                        outboundColor.withAlpha()
                    }
                    rendering.toBuilder().state { state ->
                        var filename = image.mediaUrl.substringAfterLast("/")
                        // Example: for a mediaUrl ending in "/abc.pdf?name=report.pdf", the path
                        // step gives "abc.pdf?name=report.pdf" and the name query parameter then
                        // replaces it with "report.pdf". Without that parameter, any query string
                        // stays in the filename.
                        try {
                            val nameQueryParam = Uri.parse(image.mediaUrl).getQueryParameter("name")
                            nameQueryParam?.let { param ->
                                filename = param
                            }
                        } catch (e: NullPointerException) {
                            // Fall back to the name taken from the URL path.
                        }
                        // The when has no else branch, so it must cover every MessageStatus kind.
                        // Adding a new status subtype stops this from compiling until it gets a
                        // colour.
                        val textColor = if (item.direction == MessageDirection.INBOUND) {
                            inboundTextColor
                        } else when (status) {
                            is MessageStatus.Pending -> sentColor.withAlpha()
                            is MessageStatus.Sent -> sentColor
                            is MessageStatus.Failed -> failedColor.withAlpha()
                        }
                        state.copy(
                            filename = filename,
                            fileSizeStringResource = image.mediaSize,
                            backgroundColor = color,
                            borderColor = color,
                            textColor = textColor,
                            detailText = MessageBinder.cellShape(item.position, item.direction)
                        )
                    }.onCellClicked {
                        // Reads item.status when the click happens. Sent opens the media URL,
                        // failed hands the message to the failure callback, and pending falls
                        // through to nothing.
                        val failed = item.status as? MessageStatus.Failed
                        val sent = item.status is MessageStatus.Sent
                        when {
                            sent -> onFileClick(image.mediaUrl)
                            failed is MessageStatus.Failed -> onFailedClicked(item.message)
                            else -> {} // Pending, do nothing
                        }
                    }.build()
                }
            }
            return fileView
        }

        private fun createAttachmentView(
            image: MessageContent.Image,
            item: MessageItem,
            parent: ViewGroup,
            listener: UriClickListener,
            sentColor: Int,
            outboundColor: Int,
            failedColor: Int,
            outboundDetailColor: Int,
            inboundDetailColor: Int,
            inboundTextColor: Int,
            inboundColor: Int,
            onSendPostbackMessage: (postbackId: String, postbackSource: String) -> Unit,
            onFailedClicked: (failedMessage: Message) -> Unit
        ): View {
            // The media type alone picks the cell class. Unsupported types reuse the file cell
            // with a subset of the colours.
            return if (MediaUtils.isSupportedImageType(image.mediaType)) {
                ImageCellView(parent.context).apply {
                    render { rendering ->
                        val borderColor = if (item.direction == MessageDirection.INBOUND) {
                            inboundColor
                        } else {
                            outboundColor
                        }
                        // Inbound images take the inbound text colour and outbound images take the
                        // sent text colour, whatever the message status.
                        val accentColor = if (item.direction == MessageDirection.INBOUND) {
                            inboundTextColor
                        } else {
                            sentColor
                        }
                        rendering.toBuilder().state { state ->
                            state.copy(
                                uri = Uri.parse(image.mediaUrl),
                                altUri = image.localUri?.let { Uri.parse(it) },
                                filename = image.mediaType,
                                fileSize = image.text,
                                borderColor = MessageBinder.imageBorderColor(item.message.content, context),
                                backgroundColor = borderColor,
                                accentColor = failedColor,
                                textColor = accentColor,
                                failedBackgroundColor = outboundDetailColor,
                                failedTextColor = inboundDetailColor,
                                failedDetailsText = parent.context.getString(R.string.zma_image_failed_details),
                                detailText = MessageBinder.cellShape(item.position, item.direction)
                            )
                        }
                            .onImageCellClicked { uri ->
                                // when clicking the failed icon, handle the failure and ignore the click event
                                val failed = item.status is MessageStatus.Failed
                                val sent = item.status is MessageStatus.Sent
                                // Failed is tested before sent, so a failed message never opens
                                // its image, even when the cell reports a URI.
                                when {
                                    failed -> onFailedClicked(item.message)
                                    sent -> listener.onUriClick(uri, LinkType.IMAGE)
                                    else -> {} // Pending, do nothing
                                }
                            }
                            .onUriClicked { uri, linkType ->
                                notifyUriListener(linkType, listener, uri)
                            }
                            .onPostbackClicked { id, title ->
                                onSendPostbackMessage(id, title)
                            }
                            .build()
                    }
                }
            } else {
                // A file click becomes a FILE link on the same URI listener. The failure callback
                // passes through unchanged.
                createFileView(
                    image,
                    item,
                    parent,
                    sentColor,
                    outboundColor,
                    inboundTextColor,
                    inboundColor,
                    failedColor,
                    { uri -> listener.onUriClick(uri, LinkType.FILE) },
                    onFailedClicked
                )
            }
        }

        private fun notifyUriListener(linkType: String, listener: UriClickListener, uri: String) {
            // Link type strings that LinkType.fromValue does not recognise give null, and that
            // click is dropped without calling the listener.
            LinkType.fromValue(linkType)?.let {
                listener.onUriClick(uri, it)
            }
        }

        /**
         * Returns the given callback only when the message's own status is Failed and a no-op
         * otherwise. This adds a second gate to the cell's check, which uses item.status.
         */
        private fun selectFailedClickHandler(
            item: MessageItem,
            function: (failedMessage: Message) -> Unit
        ) = if (item.message.status is MessageStatus.Failed) {
            function
        } else {
            DefaultCallbacks.noOpMessageCallback()
        }

        private fun bindImageContent(
            item: MessageItem,
            listener: UriClickListener,
            onSendPostbackMessage: (postbackId: String, postbackSource: String) -> Unit,
            onFailedClicked: (failedMessage: Message) -> Unit
        ) {
            // Holders are recycled, so the views of the previously bound message must be removed
            // first. Otherwise cells from earlier messages would pile up in the container.
            contentContainer.removeAllViews()
            val content = item.message.content
            // Other content types leave the container empty after the clear above.
            if (content is MessageContent.Image) {
                val sentColor = messagingTheme.sentTextColor
                val outboundColor = messagingTheme.sentBackgroundColor
                val failedColor = messagingTheme.failedTextColor
                val outboundDetailColor = messagingTheme.sentDetailColor
                val inboundDetailColor = messagingTheme.inboundDetailColor
                val inboundTextColor = messagingTheme.inboundTextColor
                val inboundColor = messagingTheme.inboundBackgroundColor
                // The failure lambda calls selectFailedClickHandler only when a failed click
                // happens, so the status check runs at click time against the item this holder was
                // bound with.
                createAttachmentView(
                    content,
                    item,
                    contentContainer,
                    listener,
                    sentColor,
                    outboundColor,
                    failedColor,
                    outboundDetailColor,
                    inboundDetailColor,
                    inboundTextColor,
                    inboundColor,
                    onSendPostbackMessage,
                    { failedMessage -> selectFailedClickHandler(item, onFailedClicked).invoke(failedMessage) }
                ).also { view ->
                    MessageBinder.adjustCellLayout(view, item.message.content, item.direction, contentContainer)
                    // adjustCellLayout runs before the view is added, so its layout changes are in
                    // place when the container first measures the cell.
                    contentContainer.addView(view)
                }
            }
        }

        fun bind(
            item: MessageItem,
            onUriClicked: UriClickListener,
            onSendPostbackMessage: (postbackId: String, postbackSource: String) -> Unit,
            onFailedMessageClicked: (failedMessage: Message) -> Unit
        ) {
            // Label and avatar are rendered before the content, and the receipt and spacing after
            // it. Each call takes the theme captured at holder creation.
            MessageBinder.renderLabel(messageLabel, item.label, item.message.content, messagingTheme)
            MessageBinder.renderAvatar(
                avatarView,
                item.avatar,
                item.message.content,
                MessageLayoutStyle.NORMAL,
                item.direction,
                messagingTheme
            )
            // Passes the callbacks received from the delegate for this bind, not stored copies. A
            // recycled holder therefore always uses the delegate's current listeners.
            bindImageContent(item, onUriClicked, onSendPostbackMessage, onFailedMessageClicked)
            // The first flag is true for image content or for a message whose own status is
            // Failed. The second flag is true only for Unsupported content, which this holder
            // never draws a cell for.
            MessageBinder.renderReceipt(
                receiptView,
                item.receiptOption,
                item.direction,
                item.status,
                item.message.content is MessageContent.Image || item.message.status is MessageStatus.Failed,
                item.message.content is MessageContent.Unsupported,
                item.message.content,
                messagingTheme
            )
            // Spacing is applied last, to the whole row view.
            MessageBinder.applyItemSpacing(itemView, item.spacing)
        }
    }
}
