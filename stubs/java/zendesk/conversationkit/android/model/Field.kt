// Stand-in for Zendesk conversation kit (zendesk.conversationkit:conversationkit-android), which no
// registry here serves.
package zendesk.conversationkit.android.model

/** A field of a form in a conversation, with the value the user has entered. */
sealed class Field {
    abstract val id: String
    abstract val name: String
    abstract val label: String
    abstract val placeholder: String

    data class Text(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String,
        val minSize: Int,
        val maxSize: Int,
        val text: String,
    ) : Field()

    data class Email(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String,
        val email: String,
    ) : Field()

    /** select holds the options chosen, at most selectSize of them. */
    data class Select(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String,
        val options: List<Option>,
        val selectSize: Int,
        val select: List<Option>,
    ) : Field()

    data class Option(val name: String, val label: String)
}
