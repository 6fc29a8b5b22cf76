/*
 * Binds chat message items through MessageCellDelegate into real views under Robolectric and reads
 * the result back from the inflated layout. bind creates a holder under a FrameLayout parent and
 * then binds the item with no payloads. cell and receipt then find the text cell, as the first
 * child of the content container, and the receipt line. The tests pin down text colour by
 * direction and status, the receipt text, the tap callback for failed outbound messages, and which
 * content types produce a cell at all.
 */
package messaging.cell

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ridery.R
import java.time.LocalDateTime
import model.ChatItem
import model.MessageDirection
import model.MessagingTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.ui.android.conversation.textcell.TextCellView

@RunWith(RobolectricTestRunner::class)
class MessageCellDelegateTest {

    private val theme = MessagingTheme()
    /**
     * The Robolectric application context supplies both the parent view's context and the string
     * resources the assertions compare against.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only content and status vary; the ids are fixed and Author() uses its defaults.
     */
    private fun message(content: MessageContent, status: MessageStatus) = Message(
        id = "m1", author = Author(), status = status, receivedAt = LocalDateTime.now(),
        timestamp = LocalDateTime.now(), content = content, localId = "l1",
    )

    private fun bind(delegate: MessageCellDelegate, item: ChatItem.MessageItem): MessageCellDelegate.MessageViewHolder {
        val holder = delegate.onCreateViewHolder(FrameLayout(context))
        delegate.onBindViewHolder(item, holder, emptyList())
        return holder
    }

    /**
     * This assumes the delegate puts the text cell first in zma_message_content. The cast throws
     * when that child is another view type, or when the container is empty and getChildAt returns
     * null.
     */
    private fun MessageCellDelegate.MessageViewHolder.cell(): TextCellView =
        itemView.findViewById<LinearLayout>(R.id.zma_message_content).getChildAt(0) as TextCellView

    private fun MessageCellDelegate.MessageViewHolder.receipt(): TextView = itemView.findViewById(R.id.zma_message_receipt)

    @Test
    fun failedOutboundTextShowsFailedColoursAndTapReportsTheMessage() {
        val failed = mutableListOf<Message>()
        // The callback records every message it receives, so the test can check that a tap hands
        // over exactly the bound message.
        val delegate = MessageCellDelegate(onFailedMessageClicked = { failed += it }, messagingTheme = theme)
        val msg = message(MessageContent.Text("hello"), MessageStatus.Failed())
        val holder = bind(delegate, ChatItem.MessageItem(msg, MessageDirection.OUTBOUND))

        val cell = holder.cell()
        assertEquals("hello", cell.text.toString())
        assertEquals(theme.failedTextColor, cell.currentTextColor)
        assertEquals(context.getString(R.string.zma_receipt_failed), holder.receipt().text.toString())

        // performClick runs the click listener synchronously, so failed already holds the message
        // when it returns.
        cell.performClick()
        assertEquals(listOf(msg), failed)
    }

    @Test
    fun textColourFollowsDirectionAndSendingState() {
        val delegate = MessageCellDelegate(messagingTheme = theme)
        val pending = bind(delegate, ChatItem.MessageItem(message(MessageContent.Text("a"), MessageStatus.Pending()), MessageDirection.OUTBOUND))
        // Pending outbound text only has to differ from the sent colour; its exact colour is not
        // checked.
        assertTrue(pending.cell().currentTextColor != theme.sentTextColor)
        assertEquals(context.getString(R.string.zma_receipt_sending), pending.receipt().text.toString())

        val sent = bind(delegate, ChatItem.MessageItem(message(MessageContent.Text("b"), MessageStatus.Sent()), MessageDirection.OUTBOUND))
        assertEquals(theme.sentTextColor, sent.cell().currentTextColor)

        // Inbound text keeps the inbound colour whatever its status, and has no receipt line.
        val inbound = bind(delegate, ChatItem.MessageItem(message(MessageContent.Text("c"), MessageStatus.Failed()), MessageDirection.INBOUND))
        assertEquals(theme.inboundTextColor, inbound.cell().currentTextColor)
        assertEquals(android.view.View.GONE, inbound.receipt().visibility)
    }

    @Test
    fun unsupportedContentSaysItCannotBeShownAndOtherContentShowsNoCell() {
        val delegate = MessageCellDelegate(messagingTheme = theme)
        val unsupported = bind(delegate, ChatItem.MessageItem(message(MessageContent.Unsupported("u"), MessageStatus.Sent()), MessageDirection.INBOUND))
        assertEquals(context.getString(R.string.zma_message_label_cant_be_displayed), unsupported.cell().text.toString())

        val image = bind(delegate, ChatItem.MessageItem(message(MessageContent.Image("t", "https://x/y.png", mediaType = "image/png"), MessageStatus.Sent()), MessageDirection.INBOUND))
        // Image content adds no child to the content container, so cell() would throw here; the
        // child count is checked instead.
        assertEquals(0, image.itemView.findViewById<LinearLayout>(R.id.zma_message_content).childCount)
    }
}
