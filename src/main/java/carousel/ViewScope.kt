package carousel

/**
 * The kind of cell a carousel shows, one view type each.
 */
internal enum class ViewScope {
    ITEM,
    AVATAR
}
