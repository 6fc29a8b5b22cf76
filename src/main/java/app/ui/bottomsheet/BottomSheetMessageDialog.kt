/*
 * Shows a message with an optional action in a bottom sheet dialog, driven by a RenderingState the
 * dialog holds. Each render call replaces that state through the given update function, rebinds
 * text and colors, and shows the sheet when its flag is set. Showing starts a main-thread
 * coroutine that cancels the dialog after the set delay. Dismissing the dialog or detaching it
 * from the window cancels that coroutine.
 */
package app.ui.bottomsheet

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.common.Renderer
import app.ui.resolveThemeAttribute
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ridery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BottomSheetMessageDialog(context: Context) : BottomSheetDialog(context), Renderer {
    private var state: RenderingState = RenderingState()
    private var scope: CoroutineScope? = null
    private val container: LinearLayout?
    private val messageView: TextView?
    private val actionView: TextView?
    override fun render(renderingUpdate: (RenderingState) -> RenderingState) {
        state = renderingUpdate(state)
        // Destructured by position from BottomSheetState: message text and action text, then
        // duration and the show flag (both skipped), then the three optional colors.
        val (text, actionText, _, _, bg, msgColor, actionColor) = state.bottomSheetState

        // A null color falls back to the theme attribute, so passing null keeps the styled look.
        val backgroundColor = bg ?: context.resolveThemeAttribute(R.attr.bottomSheetBackgroundColor)
        val messageTextColor = msgColor ?: context.resolveThemeAttribute(R.attr.bottomSheetMessageTextColor)
        val actionTextColor = actionColor ?: context.resolveThemeAttribute(R.attr.bottomSheetActionTextColor)

        container?.setBackgroundColor(backgroundColor)
        messageView?.text = text
        messageView?.setTextColor(messageTextColor)
        actionView?.text = actionText
        actionView?.setTextColor(actionTextColor)
        actionView?.setOnClickListener { onActionClick() }

        setOnCancelListener { onCancelled() }

        if (state.bottomSheetState.showBottomSheet) {
            showAutoDismiss()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelScope()
    }

    override fun dismiss() {
        super.dismiss()
        cancelScope()
    }

    private fun cancelScope() {
        scope?.cancel()
        scope = null
    }

    private fun showAutoDismiss() {
        // If the sheet is already showing, return, so a later render with the flag still set
        // neither restarts the timer nor starts a second coroutine.
        if (isShowing) return
        show()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            delay(state.bottomSheetState.duration)
            // Cancels the dialog itself, not the coroutine scope
            if (isShowing) this@BottomSheetMessageDialog.cancel()
        }
        this.scope = scope
    }

    init {
        context.theme.applyStyle(R.style.bottomSheetMessage, false)
        setContentView(R.layout.bottom_sheet_message)

        container = findViewById(R.id.bottomSheetContainer)
        messageView = findViewById(R.id.bottomSheetMessageText)
        actionView = findViewById(R.id.bottomSheetActionText)

        // Runs after the views are found so the first render can bind them; the identity update
        // keeps the default state.
        render { it }
        setCancelable(true)
    }

    private fun onCancelled() {
        state.onCancel()
    }

    private fun onActionClick() {
        state.onAction()
        // Calls dismiss rather than cancel, so the cancel listener and its callback do not fire
        // after an action.
        dismiss()
    }
}
