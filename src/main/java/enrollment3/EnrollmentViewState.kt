/*
 * Immutable screen snapshot that the view model copies and re-emits; every field starts empty and
 * not loading.
 */
package enrollment3

import enrollment.EnrollmentState
import viewmodel.ErrorDetails

data class EnrollmentViewState(
    val action: Any? = null,
    val state: EnrollmentState? = null,
    val isLoading: Boolean = false,
    val errorModel: ErrorDetails? = null,
)
