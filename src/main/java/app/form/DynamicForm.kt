package app.form

import app.state.StateHolder
import component2.ActionModel
import component2.BaseViewModel
import io.reactivex.Observable

/**
 * A screen built from its description: three sections, the actions its state triggers, and the
 * state that the sections and actions share (null for a screen without state).
 */
data class DynamicForm(
    val header: BaseViewModel? = null,
    val body: BaseViewModel? = null,
    val bottom: BaseViewModel? = null,
    val actions: Observable<ActionModel>? = null,
    val state: StateHolder<Map<String, Any?>>? = null,
)
