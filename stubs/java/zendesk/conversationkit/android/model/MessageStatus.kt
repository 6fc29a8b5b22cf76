// Stand-in for Zendesk conversation kit (zendesk.conversationkit:conversationkit-android), which no
// registry here serves.
package zendesk.conversationkit.android.model

/** Where a message is on its way to the server: Pending while sending, then Sent or Failed. */
sealed class MessageStatus {
    class Pending : MessageStatus() {
        override fun equals(other: Any?) = other is Pending
        override fun hashCode() = 1
        override fun toString() = "Pending"
    }

    class Sent : MessageStatus() {
        override fun equals(other: Any?) = other is Sent
        override fun hashCode() = 2
        override fun toString() = "Sent"
    }

    class Failed : MessageStatus() {
        override fun equals(other: Any?) = other is Failed
        override fun hashCode() = 3
        override fun toString() = "Failed"
    }
}
