/*
 * Base view model for layout components: its constructor takes a key, size, margin, padding and
 * text alignment with defaults, but only the alignment is exposed.
 */
package app.ui.components

import android.view.ViewGroup
import component2.BaseViewModel
import component2.SpaceModelView
import component2.zeroSpace
import typography.TextAlign

abstract class ComponentBase(
    private val componentKey: String? = null,
    private val componentWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    private val componentHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    private val componentMargin: SpaceModelView = zeroSpace(),
    private val componentPadding: SpaceModelView = zeroSpace(),
    private val componentTextAlign: TextAlign = TextAlign.left
) : BaseViewModel() {
    /**
     * Subclasses can override this getter to supply their own alignment.
     */
    open val textAlign: TextAlign get() = componentTextAlign
}
