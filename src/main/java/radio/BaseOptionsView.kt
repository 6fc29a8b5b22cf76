/*
 * Builds a LinearLayout from a ContainerWrapper at construction: it styles itself, uses a vertical
 * orientation only for Orientation.vertical and a horizontal one otherwise, then adds a view per
 * child model. RadioOptionModel children become RadioOptionView rows wired to onCheckChange, and
 * other models go through ComponentViewFactory.
 */
package radio

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import app.payments2.setUpStyle
import app.views.ComponentViewFactory
import component.Orientation
import component2.BaseViewModel
import radiogroup.ContainerWrapper
import radiogroup.RadioOptionModel
import viewmodel.DynamicRequestViewModel

abstract class BaseOptionsView(
  context: Context,
  private val lifecycle: Lifecycle,
  private val model: ContainerWrapper,
  private val requestViewModel: DynamicRequestViewModel?
) : LinearLayout(context) {
  private var selectedOption: RadioOptionView? = null
  private fun addOptionViews(viewModels: List<BaseViewModel>) {
    for (option in viewModels) {
      if (option is RadioOptionModel) {
        // A row starts checked only when its key is non-null and equals model.keySelected.
        val checked =
            option.key != null && model.keySelected == option.key
        val optionView =
            RadioOptionView(context, model.radioPosition, checked, option, lifecycle, requestViewModel)
        optionView.setOnCheckedChangeListener(::onCheckChange)
        if (checked) {
          selectedOption = optionView
        }
        addView(optionView)
      } else {
        val view =
            ComponentViewFactory.createView(context, lifecycle, option, requestViewModel)
        // Models for which the factory returns null are skipped silently.
        if (view != null) {
          addView(view)
        }
      }
    }
  }
  // Keeps a single option checked at a time.
  private fun onCheckChange(option: RadioOptionView) {
    if (this.selectedOption != null) {
      this.selectedOption!!.setRadioSelected(false)
    }
    selectedOption = option
  }
  /**
   * This block must stay below the selectedOption declaration: Kotlin runs initializers in order,
   * so a later "= null" would erase the row recorded by addOptionViews.
   */
  init {
    setUpStyle(model)
    orientation = if ((model.orientation == Orientation.vertical)) VERTICAL else HORIZONTAL
    addOptionViews(model.components)
  }
}
