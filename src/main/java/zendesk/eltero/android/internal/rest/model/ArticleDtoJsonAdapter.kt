/*
 * Decodes and encodes one article JSON object field by field, mapping snake_case keys onto
 * ArticleDto's properties. Moshi supplies the value adapters once at construction, and several
 * properties share one adapter, such as authorId and sectionId. Decoding fills one local per
 * property and builds the DTO only after the object closes. That is the point where a missing
 * required field is caught. Encoding writes the same keys in the same order. Of the twenty fields,
 * id and locale are the only ones that must be present and non-null.
 */
package zendesk.eltero.android.internal.rest.model

import java.time.LocalDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ArticleDtoJsonAdapter(
  moshi: Moshi,
): JsonAdapter<ArticleDto>() {
  /**
   * Key positions here are the indexes matched by the `when` in fromJson, so adding, removing or
   * reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_id", "comments_disabled",
      "created_at", "html_url", "label_names", "section_id", "source_locale", "updated_at",
      "vote_count", "vote_sum", "body", "draft", "id", "locale", "name", "outdated", "position",
      "promoted", "title", "url")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "authorId")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "commentsDisabled")

  /**
   * Moshi must be able to supply a LocalDateTime adapter, for example one built from
   * LocalDateTimeJsonAdapter; otherwise this lookup fails when the adapter is constructed.
   */
  private val dateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java,
      emptySet(), "createdAt")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "htmlUrl")

  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "labelNames")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "voteCount")

  /**
   * Looked up with the primitive long type, unlike the boxed longAdapter, because id is a required
   * field.
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "id")

  private val localeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locale")

  public override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ArticleDto").append(')')
  }

  /**
   * Every field starts null, and only the keys present fill them. A repeated key keeps its last
   * value. For {"id":7,"locale":"en-us","extra":[1]}, extra is skipped and the eighteen optional
   * fields stay null.
   */
  public override fun fromJson(reader: JsonReader): ArticleDto {
    var authorId: Long? = null
    var commentsDisabled: Boolean? = null
    var createdAt: LocalDateTime? = null
    var htmlUrl: String? = null
    var labelNames: List<String>? = null
    var sectionId: Long? = null
    var sourceLocale: String? = null
    var updatedAt: LocalDateTime? = null
    var voteCount: Int? = null
    var voteSum: Int? = null
    var body: String? = null
    var draft: Boolean? = null
    var id: Long? = null
    var locale: String? = null
    var name: String? = null
    var outdated: Boolean? = null
    var position: Int? = null
    var promoted: Boolean? = null
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both the name and the value discards an unknown key together with any nested
          // object or array it holds.
          reader.skipName()
          reader.skipValue()
        }
        0 -> authorId = longAdapter.fromJson(reader)
        1 -> commentsDisabled = booleanAdapter.fromJson(reader)
        2 -> createdAt = dateTimeAdapter.fromJson(reader)
        3 -> htmlUrl = stringAdapter.fromJson(reader)
        4 -> labelNames = stringListAdapter.fromJson(reader)
        5 -> sectionId = longAdapter.fromJson(reader)
        6 -> sourceLocale = stringAdapter.fromJson(reader)
        7 -> updatedAt = dateTimeAdapter.fromJson(reader)
        8 -> voteCount = intAdapter.fromJson(reader)
        9 -> voteSum = intAdapter.fromJson(reader)
        10 -> body = stringAdapter.fromJson(reader)
        11 -> draft = booleanAdapter.fromJson(reader)
        // A JSON null for id or locale fails here, naming both the property and its JSON key.
        12 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        13 -> locale = localeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
        14 -> name = stringAdapter.fromJson(reader)
        15 -> outdated = booleanAdapter.fromJson(reader)
        16 -> position = intAdapter.fromJson(reader)
        17 -> promoted = booleanAdapter.fromJson(reader)
        18 -> title = stringAdapter.fromJson(reader)
        19 -> url = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A required key that never appeared leaves its local null, and missingProperty throws then,
    // after the whole object has been read.
    return ArticleDto(
        authorId = authorId,
        commentsDisabled = commentsDisabled,
        createdAt = createdAt,
        htmlUrl = htmlUrl,
        labelNames = labelNames,
        sectionId = sectionId,
        sourceLocale = sourceLocale,
        updatedAt = updatedAt,
        voteCount = voteCount,
        voteSum = voteSum,
        body = body,
        draft = draft,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        name = name,
        outdated = outdated,
        position = position,
        promoted = promoted,
        title = title,
        url = url
    )
  }

  /**
   * All twenty keys are always written. A null optional value becomes a JSON null, which Moshi's
   * writer drops along with its name unless serializeNulls is on.
   */
  public override fun toJson(writer: JsonWriter, value_: ArticleDto?) {
    // This adapter only accepts a non-null DTO; nullSafe() is the wrapper that handles null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author_id")
    longAdapter.toJson(writer, value_.authorId)
    writer.name("comments_disabled")
    booleanAdapter.toJson(writer, value_.commentsDisabled)
    writer.name("created_at")
    dateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("html_url")
    stringAdapter.toJson(writer, value_.htmlUrl)
    writer.name("label_names")
    stringListAdapter.toJson(writer, value_.labelNames)
    writer.name("section_id")
    longAdapter.toJson(writer, value_.sectionId)
    writer.name("source_locale")
    stringAdapter.toJson(writer, value_.sourceLocale)
    writer.name("updated_at")
    dateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.name("vote_count")
    intAdapter.toJson(writer, value_.voteCount)
    writer.name("vote_sum")
    intAdapter.toJson(writer, value_.voteSum)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("draft")
    booleanAdapter.toJson(writer, value_.draft)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("locale")
    localeAdapter.toJson(writer, value_.locale)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("outdated")
    booleanAdapter.toJson(writer, value_.outdated)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("promoted")
    booleanAdapter.toJson(writer, value_.promoted)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
