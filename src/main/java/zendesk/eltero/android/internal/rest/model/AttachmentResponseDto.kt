package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonClass

/**
 * The body of the attachments endpoint; the list is null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class AttachmentResponseDto(
    val articleAttachments: List<AttachmentDto>? = null
)
