package app.input

/** A file the user picked to send in the chat: its [bytes], name, MIME type and size when known. */
class AttachmentInput(
    val id: String,
    val fileName: String,
    val contentType: String,
    val size: Long?,
    val bytes: ByteArray,
)
