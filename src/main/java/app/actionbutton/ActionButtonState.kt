/*
 * Render state for the action button; a null color leaves the view using its theme or current
 * color.
 */
package app.actionbutton

data class ActionButtonState(
    val text: String = "",
    val uri: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val actionId: String? = null,
    val isLoading: Boolean = false,
    val loadingColor: Int? = null,
)
