// Stand-in for Zendesk UI (zendesk.ui:ui-android), which no registry here serves.
package zendesk.ui.android.conversation.filecell

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.format.Formatter
import android.util.AttributeSet
import android.widget.TextView

/** What a file cell shows: the file's name and size, in its colours. */
data class FileCellState(
    val filename: String = "",
    val fileSizeStringResource: Long? = null,
    val backgroundColor: Int? = null,
    val borderColor: Int? = null,
    val textColor: Int? = null,
    val detailText: Int? = null,
)

class FileCellRendering(
    val state: FileCellState = FileCellState(),
    val onCellClicked: () -> Unit = {},
) {
    fun toBuilder(): Builder = Builder(this)

    class Builder(rendering: FileCellRendering = FileCellRendering()) {
        private var state = rendering.state
        private var onCellClicked = rendering.onCellClicked

        fun state(stateUpdate: (FileCellState) -> FileCellState): Builder = apply { state = stateUpdate(state) }

        fun onCellClicked(onCellClicked: () -> Unit): Builder = apply { this.onCellClicked = onCellClicked }

        fun build(): FileCellRendering = FileCellRendering(state, onCellClicked)
    }
}

/** A file message: "name (size)"; a tap reports the cell. */
class FileCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextView(context, attrs, defStyleAttr) {

    private var rendering = FileCellRendering()

    fun render(renderingUpdate: (FileCellRendering) -> FileCellRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        val size = state.fileSizeStringResource
        text = if (size != null) "${state.filename} (${Formatter.formatShortFileSize(context, size)})" else state.filename
        state.textColor?.let { setTextColor(it) }
        background = GradientDrawable().apply {
            state.backgroundColor?.let { setColor(it) }
            state.borderColor?.let { setStroke(2, it) }
        }
        setOnClickListener { rendering.onCellClicked() }
    }
}
