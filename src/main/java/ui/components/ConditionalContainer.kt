/*
 * Linear container whose visibility is set once from the model's boolean at construction; false
 * gives GONE, so the container takes no layout space.
 */
package ui.components

import android.content.Context
import androidx.lifecycle.Lifecycle
import component.StatelessContainerComponentViewModel
import viewmodel.DynamicRequestViewModel

class ConditionalContainer(
    context: Context,
    lifecycle: Lifecycle,
    val model: StatelessContainerComponentViewModel,
    dependencies: DynamicRequestViewModel?
) : BaseLinearContainer(context, lifecycle, model, dependencies) {
    init {
        visibility = if (model.visibility) VISIBLE else GONE
    }

}
