/*
 * Immutable value holding one button's label, optional link target, fallback text, support and
 * loading flags, link source and action id. Equality, hashing and the string form are written by
 * hand over all seven properties, so two instances with the same values compare equal and hash
 * alike.
 */
package app.actionbutton

class ActionButton constructor(
    val text: String,
    val uri: String? = null,
    val fallback: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    val actionId: String? = null,
    val isLoading: Boolean = false) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionButton) return false

        if (text != other.text) return false
        if (uri != other.uri) return false
        if (fallback != other.fallback) return false
        if (isSupported != other.isSupported) return false
        if (urlSource != other.urlSource) return false
        if (actionId != other.actionId) return false
        if (isLoading != other.isLoading) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Each step multiplies the running result by 31 before adding the next property; a null
        // property adds 0 and a boolean adds 1 or 0, covering the same fields that equals
        // compares.
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + (if (isSupported) 1 else 0)
        result = 31 * result + (urlSource?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)
        result = 31 * result + (if (isLoading) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionButton(" +
                "text=$text, " +
                "uri=$uri, " +
                "fallback=$fallback, " +
                "isSupported=$isSupported, " +
                "urlSource=$urlSource, " +
                "actionId=$actionId, " +
                "isLoading=$isLoading)"
    }
}
