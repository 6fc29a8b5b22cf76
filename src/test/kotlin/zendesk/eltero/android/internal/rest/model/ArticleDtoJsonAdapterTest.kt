/*
 * Reads and writes the article and attachment models through Moshi with LocalDateTimeJsonAdapter
 * registered. It checks that snake_case keys fill the Kotlin properties and unknown keys are
 * skipped. It also checks that absent optional fields stay null and that a missing or null
 * required field raises JsonDataException.
 */
package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import zendesk.eltero.android.internal.rest.adapter.LocalDateTimeJsonAdapter
import java.time.LocalDateTime

class ArticleDtoJsonAdapterTest {

    private val moshi = Moshi.Builder().add(LocalDateTimeJsonAdapter()).build()

    @Test
    fun readsTheArticleResponseAndWritesItBack() {
        val adapter = moshi.adapter(ArticleResponseDto::class.java)
        // trimMargin removes the leading bar, joining the two lines into one object; the
        // created_at value ending in Z must come out as LocalDateTime 10:15:30.
        val json = """{"article":{"id":42,"locale":"en-us","title":"Refunds","vote_sum":3,
            |"created_at":"2024-05-01T10:15:30Z","label_names":["pay"],"unknown":true}}""".trimMargin()

        val article = adapter.fromJson(json)!!.article
        assertEquals(42L, article.id)
        assertEquals("Refunds", article.title)
        assertEquals(3, article.voteSum)
        assertEquals(LocalDateTime.of(2024, 5, 1, 10, 15, 30), article.createdAt)
        assertEquals(listOf("pay"), article.labelNames)
        assertNull(article.body)

        // Writing the parsed article and reading it back must give an equal data object, so the
        // date adapter has to write a form it can read again.
        assertEquals(article, adapter.fromJson(adapter.toJson(ArticleResponseDto(article)))!!.article)
    }

    @Test
    fun missingOrNullRequiredFieldsFail() {
        val adapter = moshi.adapter(ArticleDto::class.java)
        // A missing id, a null id and a missing locale must each throw. The AssertionError is not
        // a JsonDataException, so it escapes the catch and fails the test.
        for (json in listOf("""{"locale":"en"}""", """{"id":null,"locale":"en"}""", """{"id":1}""")) {
            try {
                adapter.fromJson(json)
                throw AssertionError("accepted $json")
            } catch (expected: JsonDataException) {
            }
        }
    }

    @Test
    fun absentAttachmentListStaysNull() {
        val adapter = moshi.adapter(AttachmentResponseDto::class.java)
        // An absent article_attachments key leaves the list null, not empty.
        assertNull(adapter.fromJson("{}")!!.articleAttachments)
        val attachments = adapter.fromJson(
            """{"article_attachments":[{"article_id":5,"id":6,"file_name":"a.png","inline":true}]}"""
        )!!.articleAttachments!!
        assertEquals(AttachmentDto(articleId = 5, id = 6, fileName = "a.png", inline = true), attachments.single())
    }
}
