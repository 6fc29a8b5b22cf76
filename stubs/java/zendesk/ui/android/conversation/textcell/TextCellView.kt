// Stand-in for Zendesk UI (zendesk.ui:ui-android), which no registry here serves.
package zendesk.ui.android.conversation.textcell

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView

/**
 * What a text cell shows. The colours for a pending, sent or failed message are kept for the cell
 * to pick from; backgroundColor and textColor are the ones in use.
 */
data class TextCellState(
    val text: String = "",
    val actions: List<Any>? = null,
    val contextualMenuOptions: List<Any> = emptyList(),
    val showTypingIndicator: Boolean = false,
    val pendingTextColor: Int? = null,
    val pendingBackgroundColor: Int? = null,
    val pendingTextStyle: Int? = null,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val cornerRadius: Int? = null,
    val sentTextStyle: Int? = null,
    val sentHyperlinkColor: Int? = null,
    val failedHyperlinkColor: Int? = null,
    val failedTextColor: Int? = null,
)

class TextCellRendering(
    val state: TextCellState = TextCellState(),
    val onCellClicked: () -> Unit = {},
    val onCellTextClicked: (String) -> Unit = {},
    val onLinkClicked: (String, String) -> Unit = { _, _ -> },
    val onCopyText: (String) -> Unit = {},
    val onPostbackClicked: (String, String) -> Unit = { _, _ -> },
) {
    fun toBuilder(): Builder = Builder(this)

    class Builder(rendering: TextCellRendering = TextCellRendering()) {
        private var state = rendering.state
        private var onCellClicked = rendering.onCellClicked
        private var onCellTextClicked = rendering.onCellTextClicked
        private var onLinkClicked = rendering.onLinkClicked
        private var onCopyText = rendering.onCopyText
        private var onPostbackClicked = rendering.onPostbackClicked

        fun state(stateUpdate: (TextCellState) -> TextCellState): Builder = apply { state = stateUpdate(state) }

        fun onCellClicked(onCellClicked: () -> Unit): Builder = apply { this.onCellClicked = onCellClicked }

        fun onCellTextClicked(onCellTextClicked: (String) -> Unit): Builder =
            apply { this.onCellTextClicked = onCellTextClicked }

        /** Called with the uri and the kind of text it came from. */
        fun onLinkClicked(onLinkClicked: (String, String) -> Unit): Builder = apply { this.onLinkClicked = onLinkClicked }

        fun onCopyText(onCopyText: (String) -> Unit): Builder = apply { this.onCopyText = onCopyText }

        fun onPostbackClicked(onPostbackClicked: (String, String) -> Unit): Builder =
            apply { this.onPostbackClicked = onPostbackClicked }

        fun build(): TextCellRendering =
            TextCellRendering(state, onCellClicked, onCellTextClicked, onLinkClicked, onCopyText, onPostbackClicked)
    }
}

/** A message bubble: the text in its colours; a tap reports the cell, a long press copies the text. */
class TextCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextView(context, attrs, defStyleAttr) {

    private var rendering = TextCellRendering()

    fun render(renderingUpdate: (TextCellRendering) -> TextCellRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        text = state.text
        state.textColor?.let { setTextColor(it) }
        background = state.backgroundColor?.let { color -> GradientDrawable().apply { setColor(color) } }
        setOnClickListener { rendering.onCellClicked() }
        setOnLongClickListener {
            rendering.onCopyText(rendering.state.text)
            true
        }
    }
}
