package app.screen.model

import json.JsonName

/**
 * equals and hashCode are generated from all fields. Margin and padding compare through
 * SpaceDTO.equals. Attributes is the only field that cannot be null.
 */
data class ViewDTO(
    @JsonName("key")
    val key: String?,
    @JsonName("width")
    val width: Int?,
    @JsonName("height")
    val height: Int?,
    @JsonName("margin")
    val margin: SpaceDTO?,
    @JsonName("padding")
    val padding: SpaceDTO?,
    @JsonName("on_change")
    val onChange: Map<String, String>?,
    @JsonName("type")
    val type: ViewType?,
    @JsonName("attributes")
    val attributes: Map<String, *>,
    @JsonName("events")
    val events: Map<String, *>?,
    @JsonName("style_ref")
    val styleRef: String?
)
