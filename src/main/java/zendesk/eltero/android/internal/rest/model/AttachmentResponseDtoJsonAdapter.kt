/*
 * Unwraps the envelope holding an article's attachment list. Each element is decoded by the
 * AttachmentDto adapter Moshi resolves, and an element lacking article_id or id fails the whole
 * response.
 */
package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AttachmentResponseDtoJsonAdapter(
  moshi: Moshi,
): JsonAdapter<AttachmentResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article_attachments")

  /**
   * The type's element class is AttachmentDto, so Moshi builds this list adapter on top of the
   * AttachmentDto adapter.
   */
  private val attachmentListAdapter: JsonAdapter<List<AttachmentDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentDto::class.java), emptySet(),
      "articleAttachments")

  public override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AttachmentResponseDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): AttachmentResponseDto {
    var articleAttachments: List<AttachmentDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // There is no null check here, unlike the other envelopes, so a JSON null stays null.
        0 -> articleAttachments = attachmentListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A missing article_attachments key gives a DTO with a null list rather than an error.
    return AttachmentResponseDto(
        articleAttachments = articleAttachments
    )
  }

  /**
   * Writes {"article_attachments":[...]}. A null list becomes a JSON null, which the writer drops
   * along with its name unless serializeNulls is on.
   */
  public override fun toJson(writer: JsonWriter, value_: AttachmentResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_attachments")
    attachmentListAdapter.toJson(writer, value_.articleAttachments)
    writer.endObject()
  }
}
