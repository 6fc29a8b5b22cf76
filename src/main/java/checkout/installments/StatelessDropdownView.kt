/*
 * Draws a boxed row holding a dialog-mode Spinner and an arrow icon, and reports the chosen option
 * through optionViewModel.optionSelected. Setting options replaces the spinner's adapter, so the
 * list can be swapped later, as InstallmentsView does with installment labels. init sets padding
 * and background, fills options from the model, then wires listeners and adds the child views. The
 * background comes from the model's decorator, or from built-in border drawables when there is
 * none.
 */
package checkout.installments

import com.ridery.R

import android.content.Context
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.lifecycle.Lifecycle
import app.payments2.applyPadding
import app.payments2.createBoxDrawable
import app.views.ComponentViewFactory
import com.valrenix.payments.features.base.ui.views.FieldState
import component2.BoxDecorator
import component2.CornerRadius
import dropdown.DropdownComponentViewModel
import dropdown.DropdownOption
class StatelessDropdownView(
    context: Context,
    private val lifecycle: Lifecycle,
    val optionViewModel: DropdownComponentViewModel,
) : LinearLayout(context) {
    val key = optionViewModel.key

    var options: List<String> = emptyList()
        set(value) {
            field = value
            // Each assignment builds a new adapter, along with a new background view from
            // dropDownViewModel, and hands it to the spinner.
            spinner.adapter = DropdownAdapter(
                context,
                value,
                ComponentViewFactory.createView(
                    context,
                    lifecycle,
                    optionViewModel.dropDownViewModel,
                ),
                optionViewModel.listItem,
            ).apply {
                setDropDownViewResource(R.layout.dropdown_list_item)
            }
        }

    private val spinner =
        Spinner(ContextThemeWrapper(context, R.style.fontStyle), Spinner.MODE_DIALOG)
    private val arrowIcon = ImageView(context)

    init {
        // Only top and bottom padding come from the model; left and right are zeroed.
        applyPadding(optionViewModel.dropDownViewModel.padding.copy(left = 0, right = 0))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        spinner.setBackgroundColor(Color.TRANSPARENT)

        applyInitialStyle()
        // Runs the options setter, which uses spinner, so this must stay below the spinner
        // declaration.
        options = optionViewModel.options.map { it.description }
        setUpListeners()
        setupLayout()
    }

    private fun setUpListeners() {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Model options are preferred and indexed by the spinner position. Without them, a
                // DropdownOption is built from the shown text with null other fields, and with
                // neither, nothing is reported.
                val option = when {
                    optionViewModel.options.isNotEmpty() -> optionViewModel.options[position]
                    options.isNotEmpty() -> DropdownOption(null, options[position], null)
                    else -> return
                }
                optionViewModel.optionSelected?.invoke(option)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                optionViewModel.optionSelected?.invoke(null)
            }
        }

        // Taps on the row or the arrow open the spinner's dialog, not only taps on the spinner
        // itself.
        setOnClickListener { spinner.performClick() }
        arrowIcon.setOnClickListener { spinner.performClick() }
    }

    private fun applyInitialStyle() {
        val decorator = optionViewModel.dropDownViewModel.decorator
        if (decorator == null) {
            setSpinnerState(FieldState.NORMAL)
        } else {
            applyDecorator(
                decorator,
                optionViewModel.dropDownViewModel.cornerRadius,
                isError = false,
                isFocused = false,
            )
        }
        // The spinner gets its own equal padding on all sides from the paddingAdjustment
        // dimension.
        val padding = context.resources.getDimensionPixelOffset(R.dimen.paddingAdjustment)
        spinner.setPadding(padding, padding, padding, padding)
    }

    private fun setupLayout() {
        arrowIcon.setImageResource(R.drawable.arrow_down)
        val spinnerParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            // Weight 1 lets the spinner take all the width the arrow icon does not use.
            weight = 1f
        }
        addView(spinner, spinnerParams)

        val imageParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMarginEnd(context.resources.getDimension(R.dimen.iconSpacing).toInt())
            }
        addView(arrowIcon, imageParams)
    }

    /**
     * Any state other than FOCUS, ERROR or NORMAL returns without touching the current background.
     */
    private fun setSpinnerState(state: FieldState) {
        val background = when (state) {
            FieldState.FOCUS -> R.drawable.focused_border
            FieldState.ERROR -> R.drawable.error_border
            FieldState.NORMAL -> R.drawable.normal_border
            else -> return
        }
        setBackgroundResource(background)
    }

    fun applyDecorator(
        decorator: BoxDecorator,
        cornerRadius: CornerRadius,
        isFocused: Boolean,
        isError: Boolean,
    ) {
        // Error wins over focus, which wins over the active look: isError true with isFocused true
        // gives the error box. Each state uses the decorator's style if set, and otherwise the
        // matching built-in border drawable.
        val drawable = when {
            isError -> decorator.error?.let {
                createBoxDrawable(it, cornerRadius, it.borderWidth)
            } ?: androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.error_border)
            isFocused -> decorator.focused?.let {
                createBoxDrawable(it, cornerRadius, it.borderWidth)
            } ?: androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.focused_border)

            else -> decorator.active?.let {
                createBoxDrawable(it, cornerRadius, it.borderWidth)
            } ?: androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.normal_border)
        }
        setBackgroundDrawable(drawable)
    }
}
