/*
 * Bottom sheet content, auto-dismiss delay in milliseconds, show flag, and color overrides where
 * null means the theme default.
 */
package app.ui.bottomsheet

data class BottomSheetState(
    val messageText: String = "",
    val actionText: String = "",
    val duration: Long = 5000L,
    val showBottomSheet: Boolean = false,
    val backgroundColor: Int? = null,
    val messageTextColor: Int? = null,
    val actionTextColor: Int? = null,
)
