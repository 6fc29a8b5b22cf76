/*
 * Decodes and encodes one article-attachment JSON object, mapping snake_case keys onto
 * AttachmentDto. The value adapters come from Moshi once, at construction. The string adapter is
 * shared by five text fields and the date-time adapter by both timestamps. Decoding collects keys
 * into locals and builds the DTO after the object ends, and encoding writes every key in the same
 * fixed order. Only articleId and id are required.
 */
package zendesk.eltero.android.internal.rest.model

import java.time.LocalDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AttachmentDtoJsonAdapter(
  moshi: Moshi,
): JsonAdapter<AttachmentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article_id", "content_type",
      "content_url", "created_at", "display_file_name", "file_name", "relative_path", "updated_at",
      "id", "inline", "size", "url")

  /**
   * A primitive long adapter shared by the two required fields, articleId and id. The optional
   * size field gets its own boxed adapter instead.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "articleId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "contentType")

  /**
   * Moshi must be able to supply a LocalDateTime adapter, for example one built from
   * LocalDateTimeJsonAdapter, or construction fails.
   */
  private val dateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "inline")

  private val sizeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "size")

  public override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("AttachmentDto").append(')')
  }

  /**
   * Keys may arrive in any order, and a key seen twice keeps its last value. For
   * {"article_id":3,"id":9}, every other property stays null.
   */
  public override fun fromJson(reader: JsonReader): AttachmentDto {
    var articleId: Long? = null
    var contentType: String? = null
    var contentUrl: String? = null
    var createdAt: LocalDateTime? = null
    var displayFileName: String? = null
    var fileName: String? = null
    var relativePath: String? = null
    var updatedAt: LocalDateTime? = null
    var id: Long? = null
    var inline: Boolean? = null
    var size: Long? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch numbers below are positions in options, and -1 marks an unlisted key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for article_id throws here, reporting the Kotlin property name first and the
        // JSON key second.
        0 -> articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId", "article_id", reader)
        1 -> contentType = stringAdapter.fromJson(reader)
        2 -> contentUrl = stringAdapter.fromJson(reader)
        3 -> createdAt = dateTimeAdapter.fromJson(reader)
        4 -> displayFileName = stringAdapter.fromJson(reader)
        5 -> fileName = stringAdapter.fromJson(reader)
        6 -> relativePath = stringAdapter.fromJson(reader)
        7 -> updatedAt = dateTimeAdapter.fromJson(reader)
        // id reuses the primitive adapter that also serves article_id.
        8 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        9 -> inline = booleanAdapter.fromJson(reader)
        // size is optional, so a null or absent value leaves it null.
        10 -> size = sizeAdapter.fromJson(reader)
        11 -> url = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A required key that never appeared throws missingProperty only at this point, after the rest
    // of the object has been consumed.
    return AttachmentDto(
        articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
        contentType = contentType,
        contentUrl = contentUrl,
        createdAt = createdAt,
        displayFileName = displayFileName,
        fileName = fileName,
        relativePath = relativePath,
        updatedAt = updatedAt,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        inline = inline,
        size = size,
        url = url
    )
  }

  /**
   * Required and optional fields alike are always written. Nulls in the optional ones are subject
   * to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: AttachmentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_id")
    longAdapter.toJson(writer, value_.articleId)
    writer.name("content_type")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("content_url")
    stringAdapter.toJson(writer, value_.contentUrl)
    writer.name("created_at")
    dateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("display_file_name")
    stringAdapter.toJson(writer, value_.displayFileName)
    writer.name("file_name")
    stringAdapter.toJson(writer, value_.fileName)
    writer.name("relative_path")
    stringAdapter.toJson(writer, value_.relativePath)
    writer.name("updated_at")
    dateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("inline")
    booleanAdapter.toJson(writer, value_.inline)
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
