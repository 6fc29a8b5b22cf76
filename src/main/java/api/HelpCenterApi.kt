package api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import zendesk.eltero.android.internal.rest.model.ArticleResponseDto
import zendesk.eltero.android.internal.rest.model.AttachmentResponseDto

/**
 * The Help Center endpoints of the support pieces: one article, its attachments, and the record
 * that the article was viewed.
 */
interface HelpCenterApi {
    @GET("api/v2/help_center/{locale}/articles/{article_id}.json")
    suspend fun getArticle(
        @Path("locale") locale: String,
        @Path("article_id") articleId: Long
    ): ArticleResponseDto

    @GET("api/v2/help_center/{locale}/articles/{article_id}/attachments.json")
    suspend fun getAttachment(
        @Path("locale") locale: String,
        @Path("article_id") articleId: Long
    ): AttachmentResponseDto

    @POST("api/v2/help_center/{locale}/articles/{article_id}/stats/view.json")
    suspend fun syncArticle(
        @Path("article_id") articleId: Long,
        @Path("locale") locale: String
    )
}
