/*
 * Drives ArticleRepository against an in-process fake of HelpCenterApi and passes
 * Dispatchers.Unconfined as its dispatcher, so the suspend calls run on the thread that called
 * runBlocking. The fake counts article requests and throws whatever a test stores in its failure
 * fields. That lets the tests check four things: caching by locale, turning HTTP 404 and 401 into
 * domain exceptions, passing other errors through, and returning sync failures inside a Result.
 * Each test builds its own fake, repository and in-memory data source, so no cached article
 * carries over between tests.
 */
package eltero.article.repository

import api.HelpCenterApi
import domain.ArticleRequest
import exception.ArticleNotFoundException
import exception.UnauthorizedArticleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import zendesk.eltero.android.internal.rest.model.ArticleDto
import zendesk.eltero.android.internal.rest.model.ArticleResponseDto
import zendesk.eltero.android.internal.rest.model.AttachmentDto
import zendesk.eltero.android.internal.rest.model.AttachmentResponseDto

// Retrofit probes android.os.Build, which only loads inside Robolectric's sandbox.
@RunWith(RobolectricTestRunner::class)
class ArticleRepositoryTest {

    /**
     * getAttachment has no failure switch, so only the article request and the sync can be made to
     * fail.
     */
    private class FakeHelpCenterApi : HelpCenterApi {
        var articleCalls = 0
        var failWith: Throwable? = null
        var syncFailure: Throwable? = null

        override suspend fun getArticle(locale: String, articleId: Long): ArticleResponseDto {
            // The counter goes up before the failure check, so a failing request still adds one to
            // articleCalls.
            articleCalls++
            failWith?.let { throw it }
            return ArticleResponseDto(
                ArticleDto(id = articleId, locale = locale, title = "Title $locale", body = "Body")
            )
        }

        override suspend fun getAttachment(locale: String, articleId: Long): AttachmentResponseDto =
            AttachmentResponseDto(
                listOf(AttachmentDto(articleId = articleId, id = 9L, fileName = "receipt.pdf", size = 120L))
            )

        override suspend fun syncArticle(articleId: Long, locale: String) {
            syncFailure?.let { throw it }
        }
    }

    /**
     * The body is empty because these assertions depend only on the status code carried by the
     * Retrofit exception.
     */
    private fun httpError(code: Int) =
        HttpException(Response.error<Any>(code, "".toResponseBody(null)))

    @Test
    fun fetchMapsTheArticleAndServesTheSameLocaleFromTheCache() = runBlocking {
        val api = FakeHelpCenterApi()
        val repository = ArticleRepository(api, Dispatchers.Unconfined, ArticleInMemoryDataSource())

        val first = repository.fetchArticle(7L, ArticleRequest("en-us")).getOrThrow()
        assertEquals("Title en-us", first.title)
        assertEquals(listOf("receipt.pdf"), first.attachments.map { it.fileName })

        // Same locale: answered from the cache, no second request.
        assertSame(first, repository.fetchArticle(7L, ArticleRequest("en-us")).getOrThrow())
        assertEquals(1, api.articleCalls)

        // Another locale skips the cache and replaces the entry.
        assertEquals("es", repository.fetchArticle(7L, ArticleRequest("es")).getOrThrow().locale)
        assertEquals(2, api.articleCalls)
    }

    @Test
    fun httpErrorsBecomeDomainFailures() = runBlocking {
        val api = FakeHelpCenterApi()
        val repository = ArticleRepository(api, Dispatchers.Unconfined, ArticleInMemoryDataSource())

        // The repository hands failures back inside the Result instead of throwing, which is why
        // each check reads exceptionOrNull rather than wrapping the call in try.
        api.failWith = httpError(404)
        assertTrue(repository.fetchArticle(1L, ArticleRequest("en")).exceptionOrNull() is ArticleNotFoundException)

        api.failWith = httpError(401)
        assertTrue(repository.fetchArticle(1L, ArticleRequest("en")).exceptionOrNull() is UnauthorizedArticleException)

        val serverError = httpError(500)
        api.failWith = serverError
        // Any status other than 404 and 401, here 500, must come back as the very same
        // HttpException instance; assertSame checks identity, not just type.
        assertSame(serverError, repository.fetchArticle(1L, ArticleRequest("en")).exceptionOrNull())

        // Failures are not cached: once the API answers, the article comes back.
        api.failWith = null
        assertEquals(1L, repository.fetchArticle(1L, ArticleRequest("en")).getOrThrow().id)
    }

    @Test
    fun syncReportsFailureInsteadOfThrowing() = runBlocking {
        val api = FakeHelpCenterApi()
        val repository = ArticleRepository(api, Dispatchers.Unconfined, ArticleInMemoryDataSource())

        // With syncFailure null the fake's sync returns normally, which must give a successful
        // Result.
        assertTrue(repository.syncArticle(3L, ArticleRequest("en")).isSuccess)
        api.syncFailure = IllegalStateException("offline")
        // The exception thrown by the API is the one carried in the Result, with its message
        // intact.
        assertEquals("offline", repository.syncArticle(3L, ArticleRequest("en")).exceptionOrNull()?.message)
    }
}
