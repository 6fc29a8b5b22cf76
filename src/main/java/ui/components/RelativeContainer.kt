/*
 * RelativeLayout version of the container. It applies the model's style, adds each factory-built
 * child with default layout parameters and sets gravity only when the model supplies one.
 */
package ui.components

import android.content.Context
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import app.payments2.setUpStyle
import app.views.ComponentViewFactory
import component.BaseContainerViewModel
import component.Gravity
import component.StatelessContainerStackComponentViewModel
import viewmodel.DynamicRequestViewModel
import android.view.Gravity as ViewGravity

class RelativeContainer(
    context: Context,
    val lifecycle: Lifecycle,
    model: StatelessContainerStackComponentViewModel,
    private val dependencies: DynamicRequestViewModel?
) : RelativeLayout(context) {

    init {
        setUpStyle(model)
        setUpContainer(model)
        // Without a model gravity, the layout keeps RelativeLayout's default gravity.
        model.gravity?.let {
            gravity = resolveGravity(it)
        }
    }

    /**
     * left and right map to START and END, matching BaseLinearContainer.
     */
    private fun resolveGravity(gravity: Gravity): Int {
        return when (gravity) {
            Gravity.center -> ViewGravity.CENTER
            Gravity.left -> ViewGravity.START
            Gravity.right -> ViewGravity.END
            Gravity.top -> ViewGravity.TOP
            Gravity.bottom -> ViewGravity.BOTTOM
            Gravity.center_vertical -> ViewGravity.CENTER_VERTICAL
            Gravity.center_horizontal -> ViewGravity.CENTER_HORIZONTAL
        }
    }

    private fun setUpContainer(model: BaseContainerViewModel) {
        for (component in model.children) {
            ComponentViewFactory.createView(context, lifecycle, component, dependencies)?.let {
                // Children get no size, weight or relative rules from their model here. With
                // default RelativeLayout parameters they overlap one another, placed by the
                // container's gravity.
                addView(it)
            }
        }
    }

}
