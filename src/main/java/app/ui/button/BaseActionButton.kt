/*
 * Builds a styled Android button from a button model and ties its click to the model's action. The
 * constructor applies the model style, then the text style, then the raw model text. Subclasses
 * replace that text, because their init blocks run after this one.
 */
package app.ui.button

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import app.payments2.loadTypeface
import app.payments2.setUpStyle
import component2.runAction
import typography.TextStyle
import ui.button.BaseButtonViewModel
import viewmodel.DynamicRequestViewModel

abstract class BaseActionButton(
    context: Context,
    model: BaseButtonViewModel,
    viewModel: DynamicRequestViewModel?
) : AppCompatButton(context) {

    init {
        setUpStyle(model)
        setTextStyle(model.buttonTextStyle)
        text = model.text
        // A click does nothing when clickEvent or its actionType is null.
        setOnClickListener {
            model
                .clickEvent
                ?.actionType
                ?.let { action ->
                    action.runAction(
                        context = context,
                        map = model.clickEvent?.settings,
                        viewModel = viewModel,
                        state = model.screenState
                    )
                }
        }
    }

    private fun setTextStyle(style: TextStyle) {
        textSize = style.fontSize
        // Color.parseColor throws on a color string it cannot read, which would make construction
        // fail.
        setTextColor(Color.parseColor(style.color))
        typeface = loadTypeface(context, style.fontWeight)
        // Only the exact strings right and center are matched, and any other value aligns the text
        // to the start.
        gravity = when (style.alignment) {
            "right" -> Gravity.END
            "center" -> Gravity.CENTER
            else -> Gravity.START
        }
    }
}
