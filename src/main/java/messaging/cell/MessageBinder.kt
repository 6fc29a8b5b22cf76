package messaging.cell

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.ridery.R
import model.MessageDirection
import model.MessageLayoutStyle
import model.MessagePosition
import model.MessageReceiptOption
import model.MessagingTheme
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.ui.android.conversation.avatar.AvatarImageState
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * Binds the parts of a message row around its cell: avatar, author label, receipt line, spacing,
 * and the cell's side and bubble shape.
 */
internal object MessageBinder {

    /**
     * The avatar shows beside inbound messages that have one, unless the layout leaves it out.
     */
    fun renderAvatar(
        avatarView: AvatarImageView,
        avatar: AvatarImageState?,
        content: MessageContent,
        avatarMode: MessageLayoutStyle,
        direction: MessageDirection,
        messagingTheme: MessagingTheme,
    ) {
        val show = avatar != null && direction == MessageDirection.INBOUND && avatarMode == MessageLayoutStyle.NORMAL
        avatarView.isVisible = show
        if (show) {
            avatarView.render { rendering ->
                rendering.toBuilder()
                    .state { avatar!!.copy(backgroundColor = avatar.backgroundColor ?: messagingTheme.inboundBackgroundColor) }
                    .build()
            }
        }
    }

    /**
     * The author's name above the message; hidden when there is none.
     */
    fun renderLabel(labelView: TextView, label: String?, content: MessageContent, messagingTheme: MessagingTheme) {
        labelView.isVisible = !label.isNullOrBlank()
        labelView.text = label.orEmpty()
        labelView.setTextColor(messagingTheme.inboundDetailColor)
    }

    /**
     * The line under a message telling whether it is being sent, was sent or failed. It is shown
     * for sent messages, and for inbound ones only when their timestamp is guarded (content that
     * can't be displayed); a failed one is drawn in the failed colour.
     */
    fun renderReceipt(
        messageReceipt: MessageReceiptView,
        messageReceiptOption: MessageReceiptOption,
        direction: MessageDirection,
        messageStatus: MessageStatus,
        enableMissedDeliveredTap: Boolean,
        hasGuardedTimestamp: Boolean,
        messageContent: MessageContent,
        messagingTheme: MessagingTheme,
    ) {
        val show = messageReceiptOption == MessageReceiptOption.SHOWN &&
            (direction == MessageDirection.OUTBOUND || hasGuardedTimestamp)
        messageReceipt.isVisible = show
        if (!show) return
        val context = messageReceipt.context
        messageReceipt.text = when (messageStatus) {
            is MessageStatus.Pending -> context.getString(R.string.zma_receipt_sending)
            is MessageStatus.Sent -> context.getString(R.string.zma_receipt_sent)
            is MessageStatus.Failed -> context.getString(R.string.zma_receipt_failed)
        }
        messageReceipt.setTextColor(
            if (messageStatus is MessageStatus.Failed) messagingTheme.failedTextColor else messagingTheme.inboundDetailColor
        )
        messageReceipt.isEnabled = enableMissedDeliveredTap
    }

    /**
     * The space above the row, in dp.
     */
    fun applyItemSpacing(itemView: View, spacing: Int) {
        itemView.updatePadding(top = (spacing * itemView.resources.displayMetrics.density).toInt())
    }

    /**
     * Inbound cells sit at the start of the row, outbound ones at the end; a cell is as wide as
     * its content.
     */
    fun adjustCellLayout(cellView: View, content: MessageContent, direction: MessageDirection, container: LinearLayout) {
        container.gravity = if (direction == MessageDirection.INBOUND) Gravity.START else Gravity.END
        cellView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * The bubble shape (a drawable) for a message's place in its group: the corners that face the
     * neighbouring messages of the group are less rounded.
     */
    fun cellShape(position: MessagePosition, direction: MessageDirection): Int =
        if (direction == MessageDirection.INBOUND) {
            when (position) {
                MessagePosition.STANDALONE -> R.drawable.zma_cell_inbound_single
                MessagePosition.GROUP_TOP -> R.drawable.zma_cell_inbound_top
                MessagePosition.GROUP_MIDDLE -> R.drawable.zma_cell_inbound_middle
                MessagePosition.GROUP_BOTTOM -> R.drawable.zma_cell_inbound_bottom
            }
        } else {
            when (position) {
                MessagePosition.STANDALONE -> R.drawable.zma_cell_outbound_single
                MessagePosition.GROUP_TOP -> R.drawable.zma_cell_outbound_top
                MessagePosition.GROUP_MIDDLE -> R.drawable.zma_cell_outbound_middle
                MessagePosition.GROUP_BOTTOM -> R.drawable.zma_cell_outbound_bottom
            }
        }

    /**
     * The reply buttons of a message. The message contents known here carry none, so there are
     * none to show.
     */
    fun buildActions(content: MessageContent, context: Context): List<Any>? = null

    /**
     * The border drawn around an image cell.
     */
    fun imageBorderColor(content: MessageContent, context: Context): Int =
        ContextCompat.getColor(context, R.color.zma_image_border)
}
