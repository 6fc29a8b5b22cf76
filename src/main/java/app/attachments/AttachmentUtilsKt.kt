/*
 * Turns attachment inputs into conversation parts. Inputs with empty bytes are dropped. Each
 * remaining input takes its extension from its file name, or else from a MIME lookup on its
 * content type.
 */
package app.attachments

import android.webkit.MimeTypeMap
import app.conversation.ConversationPart
import app.input.AttachmentInput

/**
 * For example, "report.pdf" gives "pdf". "notes" has no extension, so MimeTypeMap is asked about
 * the content type, and an unknown type gives "".
 */
fun resolveExtension(fileName: String, contentType: String): String =
    if (hasExtension(fileName)) {
        fileName.substringAfterLast('.', "")
    } else {
        MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType) ?: ""
    }

/** True when the name's last dot is neither its first nor its last character. */
fun hasExtension(fileName: String): Boolean {
    val index: Int = fileName.lastIndexOf('.')
    return index != -1 && index != 0 && index != fileName.length - 1
}

internal fun List<AttachmentInput>.toAttachments(): List<ConversationPart> {
    // Dropping empty inputs before mapping means the result can be shorter than the input list.
    return filterNot { it.bytes.isEmpty() }
        .map {
            ConversationPart(
                type = it.id,
                name = it.fileName,
                extension = resolveExtension(it.fileName, it.contentType),
                size = it.size ?: 0L,
                bytes = it.bytes
            )
        }
}
