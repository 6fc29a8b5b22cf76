/*
 * Base LinearLayout that styles itself from a container model, lays its children out vertically or
 * horizontally and fills itself with views that ComponentViewFactory builds from the model's
 * children. When the model gives a positive space, a transparent divider of that size is drawn
 * between children to space them apart. The conditional and observable containers extend it to
 * control visibility.
 */
package ui.components

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.payments2.DimensionUtils
import app.payments2.setUpStyle
import app.views.ComponentViewFactory
import component.BaseContainerViewModel
import component.Gravity
import component.Orientation
import component2.BaseViewModel
import viewmodel.DynamicRequestViewModel
import android.view.Gravity as ViewGravity

abstract class BaseLinearContainer(
    context: Context,
    val lifecycle: Lifecycle,
    model: BaseContainerViewModel,
    private val dependencies: DynamicRequestViewModel?
) : LinearLayout(context) {
    init {
        setUpStyle(model)

        orientation =
            if (model.orientation == Orientation.vertical) VERTICAL else HORIZONTAL
        // Without an explicit gravity, children are centred across the layout's axis: horizontally
        // for a vertical layout and vertically for a horizontal one.
        gravity = model.gravity?.let { resolveGravity(it) }
            ?: if (model.orientation == Orientation.vertical) ViewGravity.CENTER_HORIZONTAL else ViewGravity.CENTER_VERTICAL

        addComponents(model.children)

        if (model.space > 0) {
            // A transparent divider of the configured size spaces the children apart
            val shape = RectShape()
            shape.resize(DimensionUtils.dpToPx(model.space).toFloat(), DimensionUtils.dpToPx(model.space).toFloat())
            val divider = ShapeDrawable(shape)
            divider.paint.color = ContextCompat.getColor(context, android.R.color.transparent)

            // Both intrinsic sizes are set so the gap is the same whichever orientation is used.
            // LinearLayout uses the divider's height between vertical children and its width
            // between horizontal ones.
            divider.intrinsicHeight = DimensionUtils.dpToPx(model.space)
            divider.intrinsicWidth = DimensionUtils.dpToPx(model.space)

            // SHOW_DIVIDER_MIDDLE places the gap only between children, never before the first
            // child or after the last.
            showDividers = SHOW_DIVIDER_MIDDLE
            dividerDrawable = divider
            dividerPadding = DimensionUtils.dpToPx(model.space)
        }
    }

    private fun addComponents(children: List<BaseViewModel>) {
        for (component in children) {
            // A child for which the factory returns null is skipped, so it takes no slot. Each
            // added child takes its width, height and weight from its own model.
            ComponentViewFactory.createView(context, lifecycle, component, dependencies)?.let {
                addView(it, LayoutParams(component.width, component.height, component.weight))
            }
        }
    }

    /**
     * left and right map to START and END, so they flip in right-to-left layouts.
     */
    private fun resolveGravity(gravity: Gravity): Int {
        return when (gravity) {
            Gravity.center -> ViewGravity.CENTER
            Gravity.left -> ViewGravity.START
            Gravity.top -> ViewGravity.TOP
            Gravity.right -> ViewGravity.END
            Gravity.bottom -> ViewGravity.BOTTOM
            Gravity.center_vertical -> ViewGravity.CENTER_VERTICAL
            Gravity.center_horizontal -> ViewGravity.CENTER_HORIZONTAL
        }
    }
}
