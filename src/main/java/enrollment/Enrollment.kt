/*
 * Holds one enrollment's mapped state and optional, untyped follow-up action.
 */
package enrollment

data class Enrollment(
    val code: String,
    val name: String,
    val category: String,
    val type: String,
    val state: EnrollmentState,
    val action: Any?,
)
