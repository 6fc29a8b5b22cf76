/*
 * Abstract base for button view models that declares the text, optional click action, optional
 * screen-state holder and text style each subclass must supply; every constructor parameter has a
 * default.
 */
package ui.button

import component2.ActionModel
import component2.BaseViewModel
import typography.TextStyle
import app.state.StateHolder

abstract class BaseButtonViewModel(
    private val initialText: String = "",
    private val initialClickEvent: ActionModel? = null,
    private val initialScreenState: StateHolder<Map<String, Any?>>? = null,
    private val initialButtonTextStyle: TextStyle = TextStyle()
) : BaseViewModel() {
    abstract val text: String
    abstract val clickEvent: ActionModel?
    abstract val screenState: StateHolder<Map<String, Any?>>?
    abstract val buttonTextStyle: TextStyle
}
