/*
 * Unwraps the envelope object around a single article, handing the inner object to the ArticleDto
 * adapter Moshi resolves. Any other key in the envelope is ignored.
 */
package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleResponseDtoJsonAdapter(
  moshi: Moshi,
): JsonAdapter<ArticleResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val articleAdapter: JsonAdapter<ArticleDto> = moshi.adapter(ArticleDto::class.java, emptySet(),
      "article")

  public override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ArticleResponseDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): ArticleResponseDto {
    var article: ArticleDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for article is rejected at once. A bad inner field throws from the
        // nested adapter instead.
        0 -> article = articleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("article", "article", reader)
      }
    }
    reader.endObject()
    // With no article key at all, for example {}, missingProperty throws here.
    return ArticleResponseDto(
        article = article ?: throw Util.missingProperty("article", "article", reader)
    )
  }

  /**
   * The output is always {"article":{...}} with the inner object written by the ArticleDto
   * adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: ArticleResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    articleAdapter.toJson(writer, value_.article)
    writer.endObject()
  }
}
