/*
 * Shows installment choices as a vertical stack of InstallmentOptionView rows, where checking one
 * row unchecks the row selected before it. Each row passed through addView gets the shared
 * listener. When a row reports it is checked, the listener first fires onSelectedEvent. Then
 * handleSelection unchecks the old row and records the new row and its ListItem.
 */
package app.ui.cardpayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.ridery.R
import com.valrenix.payments.features.base.ui.views.ListItem

open class InstallmentListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    /**
     * Row currently checked, or null until the first selection.
     */
    private var selectedView: InstallmentOptionView? = null
    internal open var onSelectedEvent: ((Boolean) -> Unit)? = null

    /**
     * ListItem of the last row checked through the listener; nothing in this class resets it to
     * null.
     */
    internal open var selectedInstallment : ListItem? = null

    internal open val onCheckedInstallmentChangeListener: OnInstallmentCheckedListener = object : OnInstallmentCheckedListener {

        override fun onCheckedChanged(view: InstallmentOptionView, checked: Boolean) {
            if (checked) {
                // Runs only for checks, so the callback always receives true, and it runs before
                // handleSelection updates the selection.
                onSelectedEvent?.invoke(checked)
            }
            handleSelection(checked, view)
        }
    }

    init {
        orientation = VERTICAL
    }

    private fun addInstallmentView(installment: ListItem, params: LayoutParams) {
        val optionView = InstallmentOptionView(context)
        optionView.setInstallmentModel(installment)
        addView(optionView, params)
    }

    fun handleSelection(checked: Boolean, view: InstallmentOptionView) {
        if (checked) {
            // Unchecking the old row calls back into this method with checked = false, which does
            // nothing, so reassigning selectedView afterwards is unaffected.
            selectedView?.apply { isChecked = false}
            selectedView = view
            // If the row has no model, selectedInstallment keeps its previous value.
            view.modelInstallment?.apply { selectedInstallment = this }
        }
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if (child is InstallmentOptionView) {
            if (child.isChecked) {
                selectedView?.apply { isChecked = false }
                selectedView = child
            }
            // A row's setChecked calls its listener unconditionally, so the listener must be
            // attached here before any row is checked.
            child.setOnCheckedChangeListener(onCheckedInstallmentChangeListener)
        }
        super.addView(child, params)
    }

    open fun setOnSelectedEvent(event: (Boolean) -> Unit) {
        this.onSelectedEvent = event
    }

    internal fun setUpView(installments: List<ListItem>) {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            // One params object is shared by all rows, giving each row the same bottom gap.
            bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.spacingHorizontal)
        }
        installments.forEach { addInstallmentView(it, params) }
    }
}
