/*
 * Material button that redraws itself from a model: render replaces the model with the result of a
 * caller's update, then applies label, colors, click handling, spinner and corner shape. Clicks go
 * to the model's link handler for a valid URL that has a source, and otherwise to its fallback
 * handler with the action id and label. While loading, the label is hidden and an animated spinner
 * restarts itself through drawableCallback until loading ends.
 */
package app.actionbutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.material.button.MaterialButton
import actions.ActionButtonRenderer
import app.ui.debouncedClickListener
import app.ui.resolveThemeAttribute
import com.google.android.material.shape.ShapeAppearanceModel
import com.ridery.R

internal class ActionButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr),
    ActionButtonRenderer {

    /**
     * Null if creation fails; render then returns before the spinner setup and the corner-shape
     * step.
     */
    private val iconDrawable: AnimatedVectorDrawableCompat? =  AnimatedVectorDrawableCompat.create(context, R.drawable.action_button_spinner)

    // Restarts the spinner animation for as long as the button is loading
    private val drawableCallback = object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable) {
            if (model.state.isLoading) iconDrawable?.start()
        }
    }

    private var model: ActionButtonViewModel = ActionButtonViewModel()

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        render { it }
    }

    override fun render(renderingUpdate: (ActionButtonViewModel) -> ActionButtonViewModel) {
        // The update receives the current model, and its result becomes the model that all later
        // steps and click handlers read.
        model = renderingUpdate(model)

        text = if (model.state.isLoading) "" else model.state.text

        setBackgroundColor(
            model.state.backgroundColor ?: (context.resolveThemeAttribute(
                R.attr.colorPrimary
            ))
        )
        model.state.textColor?.let {
            setTextColor(it)
        }

        // An unsupported state only turns off clicks; the listener, the spinner handling and the
        // loading visuals are all skipped.
        if (!model.state.isSupported) isClickable = false
        else {
            setOnClickListener(debouncedClickListener {
                // The handler reads the model at click time, so it sees state set by later
                // renders.
                val original = model.state
                val uri = original.uri
                if (!uri.isNullOrEmpty() && original.urlSource != null && URLUtil.isValidUrl(
                        uri
                    )
                ) {
                    model.urlClickHandler(uri, original.urlSource)
                } else {
                    val actionId = original.actionId

                    // With neither a valid URL plus source nor an action id, the click does
                    // nothing.
                    if (actionId.isNullOrEmpty()) return@debouncedClickListener

                    model.fallbackClickHandler(actionId, original.text)
                }
            })

            if (iconDrawable == null) return

            model.state.loadingColor?.let {
                post {
                    iconDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(it, BlendModeCompat.SRC_ATOP)
                }
            }

            if (model.state.isLoading) {
                // Hold the current width while the text is hidden
                minimumWidth = width

                contentDescription = resources.getString(R.string.action_button_loading)
                icon = iconDrawable

                iconDrawable.registerAnimationCallback(drawableCallback)
                iconDrawable.start()
            } else {
                // Undo minimumWidth, above
                minimumWidth = 0

                textScaleX = 1f

                contentDescription = null
                icon = null
                // Once stopped, drawableCallback sees isLoading as false and does not restart the
                // spinner.
                iconDrawable.callback = null
                iconDrawable.stop()
            }
        }

        val outValue = TypedValue()
        context.resources.getValue(R.dimen.action_button_corner_radius, outValue, true)
        val cornerRadius = outValue.float
        val maxLines = resources.getInteger(R.integer.action_button_max_lines)

        post {
            // Line count is only known after layout, hence the post; for example, with maxLines 2,
            // a label wrapping to 2 lines gets all corners set to the resource radius.
            if (lineCount >= maxLines) {
                shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(cornerRadius).build()
            }
        }
    }
}
