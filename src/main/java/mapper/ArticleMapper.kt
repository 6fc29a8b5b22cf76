package mapper

import domain.Article
import domain.Attachment
import zendesk.eltero.android.internal.rest.model.ArticleResponseDto
import zendesk.eltero.android.internal.rest.model.AttachmentResponseDto

/**
 * Maps the Help Center DTOs to the domain [Article].
 */
object ArticleMapper {
    /**
     * A missing title falls back to the article's name, a missing body to empty text.
     */
    fun toArticle(articleResponse: ArticleResponseDto, attachment: List<Attachment>): Article {
        val dto = articleResponse.article
        return Article(
            id = dto.id,
            locale = dto.locale,
            title = dto.title ?: dto.name.orEmpty(),
            body = dto.body.orEmpty(),
            htmlUrl = dto.htmlUrl,
            updatedAt = dto.updatedAt,
            attachments = attachment
        )
    }

    /**
     * An absent attachment list gives an empty one. The shown name is the display name when
     * there is one, else the file name.
     */
    fun toAttachment(attachmentResponse: AttachmentResponseDto): List<Attachment> =
        attachmentResponse.articleAttachments.orEmpty().map {
            Attachment(
                id = it.id,
                fileName = it.displayFileName ?: it.fileName.orEmpty(),
                contentType = it.contentType,
                contentUrl = it.contentUrl,
                size = it.size,
                inline = it.inline ?: false
            )
        }
}
