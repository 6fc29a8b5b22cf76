package app.screen.model

import com.google.gson.annotations.SerializedName

/**
 * equals and hashCode are generated from all fields. Margin and padding compare through
 * SpaceDto.equals. Attributes is the only field that cannot be null.
 */
data class ViewDto(
    @SerializedName("key")
    val key: String?,
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("margin")
    val margin: SpaceDto?,
    @SerializedName("padding")
    val padding: SpaceDto?,
    @SerializedName("on_change")
    val onChange: Map<String, String>?,
    @SerializedName("type")
    val type: ViewType?,
    @SerializedName("attributes")
    val attributes: Map<String, *>,
    @SerializedName("events")
    val events: Map<String, *>?,
    @SerializedName("style_ref")
    val styleRef: String?
)
