/*
 * Renders one radio option as a LinearLayout holding a RadioButton and the option's content,
 * arranged by CheckPosition. Construction styles the row, makes a click anywhere on it check the
 * button, configures the button, then builds the content through ComponentViewFactory and attaches
 * both. Checked-state changes go to one listener, which BaseOptionsView uses to uncheck the
 * previous row.
 */
package radio

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.lifecycle.Lifecycle
import app.payments2.setUpStyle
import app.views.ComponentViewFactory
import radiogroup.CheckPosition
import radiogroup.RadioOptionModel
import com.ridery.R
import viewmodel.DynamicRequestViewModel

class RadioOptionView(
  context: Context,
  radioPosition: CheckPosition,
  checked: Boolean,
  optionViewModel: RadioOptionModel,
  lifecycle: Lifecycle,
  requestViewModel: DynamicRequestViewModel?
) : LinearLayout(context), CompoundButton.OnCheckedChangeListener {
  private val radioPosition: CheckPosition
  private val checked: Boolean
  val key: String?
  private var listener: ((RadioOptionView) -> Unit)? = null
  private val radioButton: RadioButton = RadioButton(context)
  /**
   * Adds the button and content in the order the position needs and returns this row itself.
   */
  private fun attachContent(content: View): View {
    return when (radioPosition) {
      CheckPosition.right -> layoutHorizontalRight(content)
      CheckPosition.bottom -> layoutVerticalBottom(content)
      CheckPosition.top -> layoutVerticalTop(content)
      CheckPosition.left -> layoutHorizontalLeft(content)
    }
  }
  private fun layoutHorizontalLeft(content: View): View {
    addView(radioButton)
    addView(content)
    return this
  }
  private fun layoutHorizontalRight(content: View): View {
    // Width 0 with weight 1 lets the content take the remaining width, pushing the button to the
    // right edge.
    val lp = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
    lp.weight = 1.0f
    addView(content, lp)
    addView(radioButton)
    return this
  }
  private fun layoutVerticalBottom(content: View): View {
    orientation = VERTICAL
    addView(content)
    addView(radioButton)
    return this
  }
  private fun layoutVerticalTop(content: View): View {
    orientation = VERTICAL
    addView(radioButton)
    addView(content)
    return this
  }
  private fun setupRadioButton(): RadioButton {
    radioButton.setButtonDrawable(R.drawable.radio_selector)
    radioButton.setOnCheckedChangeListener(this)
    // The listener is attached before isChecked is set, so an initially checked row fires
    // onCheckedChanged here; the outer listener is still null then, so only isSelected changes.
    radioButton.isChecked = checked
    return radioButton
  }
  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    // Runs on unchecking too, so setRadioSelected(false) from BaseOptionsView also invokes the
    // listener.
    listener?.invoke(this)
    isSelected = isChecked
  }
  fun setOnCheckedChangeListener(listener: (RadioOptionView) -> Unit) {
    this.listener = listener
  }
  fun setRadioSelected(selected: Boolean) {
    radioButton.isChecked = selected
  }
  init {
    this.radioPosition = radioPosition
    this.checked = checked
    this.key = optionViewModel.key
    setUpStyle(optionViewModel)
    setOnClickListener { radioButton.isChecked = true }
    gravity = Gravity.CENTER
    setupRadioButton()
    val content =
        ComponentViewFactory.createView(
            context,
            lifecycle,
            optionViewModel.content,
            requestViewModel
        )
    // When the factory returns null, neither the content nor the radio button is added, leaving an
    // empty row.
    if (content != null) {
      attachContent(content)
    }
  }
}
