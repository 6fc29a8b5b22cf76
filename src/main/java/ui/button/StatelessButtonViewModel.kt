/*
 * Immutable button model with the same properties as the stream-based variant, except that
 * enablement is a fixed Boolean, so changing it means building a new instance, e.g. copy(enable =
 * false).
 */
package ui.button

import component2.ActionModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import typography.TextStyle
import app.state.StateHolder

/**
 * Relies on the base constructor's defaults; the overriding properties supply every value.
 */
data class StatelessButtonViewModel(
    override val key: String?,
    override val width: Int,
    override val height: Int,
    override val margin: SpaceModelView,
    override val padding: SpaceModelView,
    override val decorator: BoxDecorator?,
    override val cornerRadius: CornerRadius,
    override val clickEvent: ActionModel?,
    override val screenState: StateHolder<Map<String, Any?>>?,
    override val text: String,
    override val buttonTextStyle: TextStyle,
    val enable: Boolean
) : BaseButtonViewModel() {

    /**
     * Prints all twelve properties under a label that differs from the class name.
     */
    override fun toString(): String =
        "StatelessButtonComponentViewModelModel(key=$key, width=$width, height=$height, margin=$margin, " +
            "padding=$padding, decorator=$decorator, cornerRadius=$cornerRadius, clickEvent=$clickEvent, " +
            "screenState=$screenState, text=$text, buttonTextStyle=$buttonTextStyle, enable=$enable)"
}
