package app.ui.mapper

import app.screen.model.DtoMapper

/**
 * Reads image source attributes. width and height are always null, so sizes come from the
 * view. resourceId is "" when absent.
 */
internal class ImageAttributes(private val attrs: Map<String, Any?>, dtoMapper: DtoMapper?) {

    val width: Int?
        get() = null
    val height: Int?
        get() = null

    val url: String?
        get() = attrs["url"]?.toString()

    val resourceId: String
        get() = attrs["resource_id"]?.toString() ?: ""

}
