package app.listener

/**
 * Implemented by the activity that hosts the trip-end screens (feedback, invoice, refund), which
 * owns the toolbar: the fragment asks it to set the toolbar up, tells it when its own view is
 * ready for it, and asks for a refresh after its content changes.
 */
interface ToolbarListener {
    fun setupToolbar()
    fun onToolbarReady()
    fun updateToolbar()
}
