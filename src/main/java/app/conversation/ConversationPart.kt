package app.conversation

/** One attachment of an outgoing chat message, ready to upload: name, [extension], size and content. */
class ConversationPart(
    val type: String,
    val name: String,
    val extension: String,
    val size: Long,
    val bytes: ByteArray,
)
