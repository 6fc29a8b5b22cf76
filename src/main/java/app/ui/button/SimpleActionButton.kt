/*
 * Button with i18n-resolved text whose enabled state is set once from the model.
 */
package app.ui.button

import android.content.Context
import app.payments2.resolveI18nKey
import ui.button.StatelessButtonViewModel
import viewmodel.DynamicRequestViewModel

class SimpleActionButton(
    context: Context,
    model: StatelessButtonViewModel,
    viewModel: DynamicRequestViewModel?
) : BaseActionButton(context, model, viewModel) {

    init {
        // Replaces the raw text set by the base constructor.
        text = model.text.resolveI18nKey(context)
        isEnabled = model.enable
    }
}
