// Stand-in for Zendesk conversation kit (zendesk.conversationkit:conversationkit-android), which no
// registry here serves.
package zendesk.conversationkit.android.model

sealed class MessageContent {
    data class Text(val text: String) : MessageContent()

    data class File(val text: String, val mediaUrl: String, val mediaType: String, val mediaSize: Long) : MessageContent()

    /** An image on the server; localUri is the device copy it was sent from, when there is one. */
    data class Image(
        val text: String,
        val url: String,
        val localUri: String? = null,
        val mediaType: String,
        val mediaSize: Long? = null,
    ) : MessageContent() {
        val mediaUrl: String get() = url
    }

    /** A file being uploaded from the device. */
    data class FileUpload(val url: String, val name: String, val size: Long, val mimeType: String) : MessageContent()

    data class Unsupported(val id: String) : MessageContent()
}
