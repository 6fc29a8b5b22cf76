/*
 * Orders messages by ascending sortKey, so lower keys come first.
 */
package app.conversation

import zendesk.conversationkit.android.model.Message

internal class MessageComparator: Comparator<Message> {
    override fun compare(o1: Message, o2: Message): Int =
        compareValues(o1.sortKey, o2.sortKey)
}
