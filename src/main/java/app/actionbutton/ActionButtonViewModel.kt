package app.actionbutton

/**
 * What an action button shows ([state]) and what a click does: open the state's uri through
 * [urlClickHandler] (uri, urlSource), or else report its actionId and text to [fallbackClickHandler].
 */
data class ActionButtonViewModel(
    val state: ActionButtonState = ActionButtonState(),
    val urlClickHandler: (uri: String, urlSource: String) -> Unit = { _, _ -> },
    val fallbackClickHandler: (actionId: String, text: String) -> Unit = { _, _ -> },
)
