package domain

import java.time.LocalDateTime

/**
 * A Help Center article in one locale, with its attachments.
 */
data class Article(
    val id: Long,
    val locale: String,
    val title: String,
    val body: String,
    val htmlUrl: String?,
    val updatedAt: LocalDateTime?,
    val attachments: List<Attachment>
)

/**
 * A file attached to an [Article].
 */
data class Attachment(
    val id: Long,
    val fileName: String,
    val contentType: String?,
    val contentUrl: String?,
    val size: Long?,
    val inline: Boolean
)
