/*
 * Card form screen state; copy changes one field and keeps the others.
 */
package checkout

import app.form.DynamicForm
import viewmodel.ErrorDetails

internal data class DynamicCardFormScreenState(
    val screenModelView: DynamicForm? = null,
    val isLoading: Boolean = false,
    val errorModel: ErrorDetails? = null
)
