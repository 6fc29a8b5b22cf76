package eltero.article.repository

import api.HelpCenterApi
import domain.Article
import domain.ArticleRequest
import exception.ArticleNotFoundException
import exception.UnauthorizedArticleException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import mapper.ArticleMapper
import retrofit2.HttpException

/**
 * I am a repository that contains methods to access Article data in different data sources.
 */
internal class ArticleRepository(
    private val helpCenterApi: HelpCenterApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val articleInMemoryDataSource: ArticleInMemoryDataSource,
) {

    /**
     * Fetch [Article] remotely or from the in-memory data source via ID and locale.
     *
     * Note that I follow the ResultPattern, as I could return [UnauthorizedArticleException] and [ArticleNotFoundException].
     */
    suspend fun fetchArticle(articleId: Long, request: ArticleRequest): Result<Article> =
        supervisorScope {
            // Attempt to get the cached article
            val cachedArticle = articleInMemoryDataSource.getArticle(articleId)

            // The cache holds one locale per id. A different locale skips the cache, and the
            // fetched result then overwrites that entry.
            if (cachedArticle != null && request.locale == cachedArticle.locale) {
                return@supervisorScope Result.success(cachedArticle)
            }

            // Both requests start concurrently. supervisorScope stops one failure from cancelling
            // the other; the error surfaces at await and is caught below. The scope still waits
            // for the other request before returning.
            val articleAsync =
                async { helpCenterApi.getArticle(request.locale, articleId) }
            val attachmentAsync =
                async { helpCenterApi.getAttachment(request.locale, articleId) }

            try {
                val articleDto = articleAsync.await()
                val attachmentDto = attachmentAsync.await()

                // Mapping runs on the injected ioDispatcher.
                val article = withContext(ioDispatcher) {
                    ArticleMapper.toArticle(
                        articleResponse = articleDto,
                        attachment = ArticleMapper.toAttachment(attachmentDto),
                    )
                }
                // Only successfully mapped articles are cached; failures are never stored.
                articleInMemoryDataSource.saveArticle(article)

                Result.success(article)
            } catch (exception: HttpException) {
                // Only 404 and 401 become domain exceptions; other HTTP codes are returned
                // unchanged.
                when (exception.code()) {
                    404 -> Result.failure(ArticleNotFoundException(request.locale, articleId))
                    401 -> Result.failure(
                        UnauthorizedArticleException(
                            request.locale,
                            articleId
                        )
                    )
                    else -> Result.failure(exception)
                }
            } catch (other: Exception) {
                // Any other error, including from mapping, is returned as a failure instead of
                // thrown.
                Result.failure(other)
            }
        }

    /**
     * Sync an article with the Help Center API based on the given ID and locale.
     *
     * Note that I follow the ResultPattern, as I could throw an exception.
     */
    suspend fun syncArticle(articleId: Long, request: ArticleRequest): Result<Unit> =
        try {
            // Failures are returned in the Result. The in-memory cache is not touched here.
            helpCenterApi.syncArticle(articleId, request.locale)
            Result.success(Unit)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
}
