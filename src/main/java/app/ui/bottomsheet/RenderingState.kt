package app.ui.bottomsheet

/**
 * What the bottom sheet message shows, and what happens when the user cancels it or taps its
 * action. By default nothing is shown and both callbacks do nothing.
 */
data class RenderingState(
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val onCancel: () -> Unit = {},
    val onAction: () -> Unit = {},
)
