/*
 * A checkable row that shows one installment option. Its label is built from the ListItem's code
 * plus a fixed string, and its background and leading icon switch with the checked state. A click
 * runs toggle, which only ever checks the row. setChecked stores the flag, reports it to the
 * listener, then refreshes the drawable state, which redraws the background and icon.
 */
package app.ui.cardpayment

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.ridery.R
import com.valrenix.payments.features.base.ui.views.ListItem
import app.text.ClickableSpanBuilder

class InstallmentOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), Checkable {

    private var checked = false
    private lateinit var imageViewIcon: ImageView
    private lateinit var textViewName: TextView
    /**
     * Must be set before setChecked runs, or reading this lateinit throws;
     * InstallmentListView.addView sets it.
     */
    private lateinit var listener: OnInstallmentCheckedListener
    /**
     * Kept so the owning list can read the chosen ListItem once this row is checked.
     */
    internal var modelInstallment: ListItem? = null

    init {
        setOnClickListener { handleClick(it) }
        gravity = Gravity.CENTER_VERTICAL
        applyPadding()
        addIconView()
        addNameView()
    }

    private fun handleClick(view: View?) {
        toggle()
    }

    private fun addIconView() {
        imageViewIcon = ImageView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, context.resources.getDimensionPixelSize(R.dimen.spacingVertical), 0)
            }
        }
        addView(imageViewIcon)
    }

    private fun addNameView() {
        textViewName = TextView(context).apply {
            setTextAppearance(context, R.style.installmentName)
        }
        addView(
            textViewName,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                0.65f
            ).apply { setMargins(0, 0, context.resources.getDimensionPixelSize(R.dimen.spacingHorizontal), 0) }
        )
    }

    private fun applyPadding() {
        setPadding(
            context.resources.getDimensionPixelOffset(R.dimen.spacingHorizontal),
            context.resources.getDimensionPixelOffset(R.dimen.spacingVertical),
            context.resources.getDimensionPixelOffset(R.dimen.spacingHorizontal),
            context.resources.getDimensionPixelOffset(R.dimen.spacingVertical)
        )
    }

    override fun drawableStateChanged() {
        val background : Int
        val icon: Drawable?
        if (isChecked) {
            background = R.drawable.checkedBackground
            icon = AppCompatResources.getDrawable(context, R.drawable.checkedIcon)
        } else {
            background = R.drawable.uncheckedBackground
            icon = AppCompatResources.getDrawable(context, R.drawable.uncheckedIcon)
        }
        setBackgroundResource(background)
        // The icon is drawn at the start of the label at its intrinsic size.
        textViewName.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        super.drawableStateChanged()
    }

    // Behaves like a radio button: a click only ever checks the option, never unchecks it.
    override fun toggle() {
        if (!isChecked) {
            // This line is reached only while the row is unchecked, so it always sets the row to
            // true.
            isChecked = !checked
        }

    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // The listener is told before the visuals refresh, and it is told even when the value did
        // not change.
        this.listener.onCheckedChanged(this, checked)
        refreshDrawableState()
    }

    override fun isChecked() = checked

    fun setInstallmentModel(modelInstallment: ListItem) {
        this.modelInstallment = modelInstallment
        // The label is the model's code followed by the paymentFormInstallments string, both
        // appended through ClickableSpanBuilder.
        textViewName.text = ClickableSpanBuilder.appendText(ClickableSpanBuilder.appendText(SpannableStringBuilder(), modelInstallment.code), context.resources.getString(R.string.paymentFormInstallments))
    }

    fun setOnCheckedChangeListener(listener: OnInstallmentCheckedListener) {
        // Setting a listener replaces any earlier one; the row holds only one.
        this.listener = listener
    }
}
