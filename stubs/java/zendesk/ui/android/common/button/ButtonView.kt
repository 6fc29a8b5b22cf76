// Stand-in for Zendesk UI (zendesk.ui:ui-android), which no registry here serves.
package zendesk.ui.android.common.button

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/** A button's look: its label, and its colour when toggled on or off. */
data class ButtonState(
    val label: String = "",
    val toggleState: Boolean = false,
    val toggleColor: Int? = null,
    val untoggleColor: Int? = null,
    val isDisabled: Boolean = false,
)

class ButtonRendering(
    val onButtonClicked: () -> Unit = {},
    val state: ButtonState = ButtonState(),
) {
    fun toBuilder(): Builder = Builder(this)

    class Builder(rendering: ButtonRendering = ButtonRendering()) {
        private var onButtonClicked = rendering.onButtonClicked
        private var state = rendering.state

        fun onButtonClicked(onButtonClicked: () -> Unit): Builder = apply {
            this.onButtonClicked = onButtonClicked
        }

        fun state(stateUpdate: (ButtonState) -> ButtonState): Builder = apply {
            state = stateUpdate(state)
        }

        fun build(): ButtonRendering = ButtonRendering(onButtonClicked, state)
    }
}

class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextView(context, attrs, defStyleAttr) {

    private var rendering = ButtonRendering()

    init {
        gravity = Gravity.CENTER
    }

    fun render(renderingUpdate: (ButtonRendering) -> ButtonRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        text = state.label
        val color = if (state.toggleState) state.toggleColor else state.untoggleColor
        background = color?.let { GradientDrawable().apply { setColor(it) } }
        isEnabled = !state.isDisabled
        setOnClickListener { if (!rendering.state.isDisabled) rendering.onButtonClicked() }
    }
}
