/*
 * Holds one dropdown choice; toMap exposes its private key and metadata alongside the description.
 */
package dropdown

data class DropdownOption(
    private val key: String?,
    val description: String,
    private val metadata: Map<String, Any>?
) {
    fun toMap(): Map<String, Any?> {
        return mapOf("key" to key, "description" to description, "metadata" to metadata)
    }
}
