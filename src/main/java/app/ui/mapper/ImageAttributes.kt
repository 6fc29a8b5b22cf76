package app.ui.mapper

import app.screen.model.DtoMapper

/**
 * Reads image source attributes. maxWidth and maxHeight are always null, so sizes come from the
 * view. resourceId is "" when absent.
 */
internal class ImageAttributes(private val attrs: Map<String, Any?>, dtoMapper: DtoMapper?) {

    val maxWidth: Int?
        get() = null
    val maxHeight: Int?
        get() = null

    val url: String?
        get() = attrs["url"]?.toString()

    val resourceId: String
        get() = attrs["resource_id"]?.toString() ?: ""

}
