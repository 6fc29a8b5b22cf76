package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * A Help Center article as the API sends it. Only id and locale are required.
 */
@JsonClass(generateAdapter = true)
data class ArticleDto(
    val authorId: Long? = null,
    val commentsDisabled: Boolean? = null,
    val createdAt: LocalDateTime? = null,
    val htmlUrl: String? = null,
    val labelNames: List<String>? = null,
    val sectionId: Long? = null,
    val sourceLocale: String? = null,
    val updatedAt: LocalDateTime? = null,
    val voteCount: Int? = null,
    val voteSum: Int? = null,
    val body: String? = null,
    val draft: Boolean? = null,
    val id: Long,
    val locale: String,
    val name: String? = null,
    val outdated: Boolean? = null,
    val position: Int? = null,
    val promoted: Boolean? = null,
    val title: String? = null,
    val url: String? = null
)
