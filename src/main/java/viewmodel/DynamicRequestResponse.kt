/*
 * Pairs a server response map with the keys the caller supplied.
 */
package viewmodel

data class DynamicRequestResponse(
	val keys: List<String>?,
	val response: Map<String, *>
)
