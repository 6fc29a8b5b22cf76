/*
 * Shows a labelled dropdown field: a label above a dialog-mode Spinner, an arrow icon to their
 * right, and a hidden helper text below, with a background chosen per field state. Items come
 * either as plain strings through options or as ListItem objects through optionsByCode. Each
 * setter installs a fresh adapter on the same spinner, so the last one set decides what the
 * spinner holds. The selectedItem and selectedItemByCode setters scan the current adapter to move
 * the selection, and the spinner's selection listener forwards position changes to the two public
 * callbacks. Taps on the row, label or arrow all open the spinner's dialog.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.TextViewCompat
class SpinnerFieldItemView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  /**
   * Called with the string at the selected position and that position; when nothing is selected it
   * gets an empty string and null.
   */
  var onItemSelected: ((String, Int?) -> Unit)? = null
  var onItemByCodeSelected: ((ListItem?, Int?) -> Unit)? = null

  private var selectedText: String? = null

  private val labelView = TextView(context)
  private val arrowView = ImageView(context)
  private val spinner = Spinner(ContextThemeWrapper(context, R.style.spinnerTheme), Spinner.MODE_DIALOG)
  private val helperView = TextView(context)
  private val spinnerContainer = LinearLayout(context)
  private val rowContainer = LinearLayout(context)

  var optionsByCode: List<ListItem> = listOf()
    set(value) {
      field = value
      val adapter = SpinnerItemAdapter(context, value)
      adapter.setDropDownViewResource(R.layout.drop_down_layout)
      spinner.adapter = adapter
    }

  var options: List<String> = listOf()
    set(value) {
      field = value
      val adapter = ArrayAdapter(
        context, R.layout.item_layout, value
      )
      adapter.setDropDownViewResource(R.layout.drop_down_layout)
      spinner.adapter = adapter
    }


  /**
   * Reading returns the spinner's current item as text, whichever adapter is installed.
   */
  var selectedItem: String?
    get() = spinner.selectedItem?.toString()
    set(value) {
      // The count check keeps the do-while from reading item 0 of an empty or missing adapter.
      val count = spinner.adapter?.count ?: 0
      if (count > 0) {
        var i = 0;
        do {
          val item: Any? = spinner.adapter?.getItem(i)

          // Los ListItem se comparan por código, el resto por igualdad
          if (item is ListItem) {
            // Substring match on the code, and the first hit wins: with value "12", an item coded
            // "A12" is selected even if an item coded "12" comes later. A null value is searched
            // as "null".
            if (item.code.contains(value.toString())) {
              spinner.setSelection(i)
              selectedText = value
              return
            }
          } else if (item == value) {
            spinner.setSelection(i)
            selectedText = value
            return
          }
        } while ((++i) < count)
      }
      // Reached when nothing matched or the adapter is empty; the spinner keeps its previous
      // selection.
      selectedText = null
    }

  /**
   * The getter reads the spinner, not the stored field, so the field set below does not change
   * what is returned.
   */
  var selectedItemByCode: ListItem? = null
    get() = spinner.selectedItem as ListItem?
    set(value) {
      val count = spinner.adapter?.count ?: 0
      if (count > 0) {
        var i = 0;
        do {
          val item = spinner.adapter?.getItem(i)

          // Unlike selectedItem, a ListItem entry here must equal value, not just share part of
          // the code.
          if (item == value) {
            spinner.setSelection(i)
            field = value
            return
          }

        } while (++i < count)
      }
      field = null
    }

  init {
    orientation = VERTICAL
    setPadding(
      0,
      context.resources.getDimension(R.dimen.padding).toInt(),
      0,
      context.resources.getDimension(R.dimen.padding).toInt()
    )

    spinnerContainer.orientation = VERTICAL
    rowContainer.orientation = HORIZONTAL
    rowContainer.gravity = Gravity.CENTER_VERTICAL

    // The layout is built before attributes are read, so setLabelText acts on a label view that is
    // already in place.
    buildLayout()

    if (attrs != null) readAttributes(attrs)

    initDefaults()

    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
      ) {
        onItemSelected?.invoke(options[position], position)
        onItemByCodeSelected?.invoke(optionsByCode[position], position)
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {
        onItemSelected?.invoke("", null)
        onItemByCodeSelected?.invoke(null, null)
      }
    }

    // In MODE_DIALOG, performClick opens the option dialog, and the whole field, the label and the
    // arrow all forward to it.
    val performClick = { spinner.performClick() }
    setOnClickListener { performClick() }
    labelView.setOnClickListener { performClick() }
    arrowView.setOnClickListener { performClick() }
  }


  private fun buildLayout() {
    val labelParams = LayoutParams(
      LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
    ).apply {
      leftMargin = context.resources.getDimension(R.dimen.iconMargin).toInt()
    }
    arrowView.setImageResource(R.drawable.arrow_icon)

    spinnerContainer.addView(labelView, labelParams)
    spinnerContainer.addView(
      spinner, LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
      )
    )

    val spinnerContainerParams = LayoutParams(
      LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
    ).apply {
      // Weight 1 lets the label and spinner column take the width left over after the arrow icon.
      weight = 1f
    }
    rowContainer.addView(spinnerContainer, spinnerContainerParams)

    val icParams = LayoutParams(
      LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
    ).apply {
      marginEnd = context.resources.getDimension(R.dimen.iconMargin).toInt()
    }
    rowContainer.addView(arrowView, icParams)

    addView(
      rowContainer, LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
      )
    )

    addView(
      helperView, LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
      )
    )
  }

  private fun readAttributes(attrs: AttributeSet) {
    val ta = context.obtainStyledAttributes(
      attrs, R.styleable.spinnerFieldItemView
    )
    // setLabelText runs only when the attribute is present, so a field without labelText keeps the
    // top and bottom padding set in init.
    if (ta.hasValue(R.styleable.spinnerFieldItemView_labelText)) setLabelText(
      ta.getString(R.styleable.spinnerFieldItemView_labelText) ?: ""
    )
    ta.recycle()
  }

  private fun initDefaults() {
    helperView.visibility = GONE
    TextViewCompat.setTextAppearance(labelView, R.style.labelFont)
    applySpinnerPadding()
    applyFieldState(FieldState.NORMAL)
  }

  private fun applySpinnerPadding() {
    // Both values come from the same dimension, so the spinner gets equal padding on all four
    // sides.
    val horizontalPadding = context.resources.getDimensionPixelOffset(R.dimen.spinnerPadding)
    val verticalPadding = context.resources.getDimensionPixelOffset(R.dimen.spinnerPadding)
    spinner.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
  }

  fun applyFieldState(
    state: FieldState, backgroundRes: Int? = null
  ) {
    // An explicit background resource wins over the state and is applied as given.
    if (backgroundRes != null) {
      setBackgroundResource(backgroundRes)
      return
    }

    // Any state not listed below returns early and leaves the current background unchanged.
    val bg = when (state) {
      FieldState.ERROR -> R.drawable.error_background
      FieldState.FOCUS -> R.drawable.focus_background
      FieldState.NORMAL -> R.drawable.normal_background
      else -> return
    }

    setBackgroundResource(bg)
  }

  fun setLabelText(text: String) {
    labelView.text = text
    labelView.visibility = VISIBLE

    // Setting a label switches the bottom padding from padding to paddingBottom; the top padding
    // stays the same.
    setPadding(
      0,
      context.resources.getDimension(R.dimen.padding).toInt(),
      0,
      context.resources.getDimension(R.dimen.paddingBottom).toInt()
    )
  }
}
