// Stand-in for Zendesk conversation kit (zendesk.conversationkit:conversationkit-android), which no
// registry here serves.
package zendesk.conversationkit.android.model

/** What kind of participant wrote a message, beyond user or business. */
enum class AuthorSubtype {
    AI,
}

data class Author(
    val id: String = "",
    val displayName: String = "",
    val subtypes: List<AuthorSubtype> = emptyList(),
)
