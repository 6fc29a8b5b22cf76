package viewmodel

/**
 * Error information attached to a view state.
 */
class ErrorDetails(
	private val code: String? = null,
	private val message: String? = null
)
