/*
 * Form screen state used by PseFormViewModel, holding the form, a loading flag and the error.
 */
package checkout

import app.form.DynamicForm
import viewmodel.ErrorDetails

internal data class DynamicFormScreenState(
    val screenModelView: DynamicForm? = null,
    val isLoading: Boolean = false,
    val errorModel: ErrorDetails? = null
)
