package link

/**
 * What a tapped link came from: a link in message text, an image, or a file.
 */
enum class LinkType(val value: String) {
    TEXT("text"),
    IMAGE("image"),
    FILE("file");

    companion object {
        /**
         * The type whose value (or name) is given, ignoring case; null for anything else.
         */
        fun fromValue(value: String): LinkType? =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
    }
}
