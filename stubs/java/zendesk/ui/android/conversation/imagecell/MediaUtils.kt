// Stand-in for Zendesk UI (zendesk.ui:ui-android), which no registry here serves.
package zendesk.ui.android.conversation.imagecell

import java.util.Locale

object MediaUtils {
    private val supportedImageTypes = setOf("image/jpeg", "image/jpg", "image/png", "image/gif", "image/webp", "image/bmp")

    /** Whether a message's image of this MIME type is shown as a picture (otherwise as a file). */
    @JvmStatic
    fun isSupportedImageType(mediaType: String?): Boolean =
        mediaType != null && mediaType.substringBefore(';').trim().lowercase(Locale.ROOT) in supportedImageTypes
}
