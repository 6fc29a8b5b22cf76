/*
 * Shows one selectable payment-method row: an optional leading icon, a label stretched across the
 * free width, and a trailing icon that swaps between a checked and an unchecked variant. A
 * RadioButton that is never added to the layout holds the selection state. Clicks toggle it and
 * loaded payment data sets it. Its change listener rebuilds the row and reports selection through
 * the model.
 */
package payment.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import disposable.DisposableComponent
import app.payments2.setUpStyle
import app.style.ViewParams
import app.views.ComponentViewFactory

class PaymentMethodView(
    context: Context,
    private val model: ViewParams,
    lifecycle: Lifecycle
) : LinearLayout(context), CompoundButton.OnCheckedChangeListener,
    DisposableComponent {
    /**
     * Last values read from emitted payment data; both stay null until the first emission.
     */
    private var vaultedToken: String? = null
    private var paymentType: String? = null
    /**
     * A null key in the model becomes an empty string.
     */
    private val key: String = model.key.orEmpty()
    private val radioButton = RadioButton(context)
    private val checkedIcon =
        ComponentViewFactory.createView(context, lifecycle, model.subtitleStyle) as AppCompatImageView?
    private val uncheckedIcon =
        ComponentViewFactory.createView(context, lifecycle, model.captionStyle) as AppCompatImageView?
    private val leadingIcon =
        ComponentViewFactory.createView(context, lifecycle, model.titleStyle) as AppCompatImageView?
    private val labelView =
        ComponentViewFactory.createView(context, lifecycle, model.formatter) as AppCompatTextView?
    override val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        setUpStyle(model)

        gravity = Gravity.CENTER_VERTICAL
        initRadioButton()
        // Setting isChecked to false on a fresh button fires no change callback, so the unchecked
        // layout is built here directly.
        rebuildViews(uncheckedIcon)
    }

    /**
     * Children are re-added in a fixed order; the label's zero width with weight 1 gives it all
     * space left between the two icons.
     */
    private fun rebuildViews(view: AppCompatImageView?) {
        removeAllViews()

        leadingIcon?.let { addView(leadingIcon) }
        labelView?.let { addView(labelView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        view?.let { addView(view) }
    }

    private fun initRadioButton(): RadioButton {
        with(radioButton) {
            setOnCheckedChangeListener(this@PaymentMethodView)
            isChecked = false

            return this
        }
    }

    private fun onPaymentDataLoaded(paymentData: Map<String, *>) {
        // Missing keys give null, and a non-String value makes the cast throw. The row is checked
        // only when both fields match, e.g. type card and token t1 against subtitle card and title
        // t1.
        paymentType = paymentData["type"] as String?
        vaultedToken = paymentData["vaulted_token"] as String?

        radioButton.isChecked = (paymentType == model.subtitle && vaultedToken == model.title)
    }

    private fun onRowClicked(view: View) {
        toggleSelection()
    }

    private fun onUncheckedIconClicked(view: View) {
        toggleSelection()
    }

    private fun onLeadingIconClicked(view: View) {
        toggleSelection()
    }

    private fun toggleSelection() {
        // A row that matches the loaded payment data stays selected
        if (radioButton.isChecked
            && paymentType == model.subtitle && (vaultedToken == model.title)
        ) return

        // Reached for unchecked rows and for checked rows that don't match the data, so only those
        // can be deselected by a click.
        radioButton.isChecked = !radioButton.isChecked
    }

    fun getKey(): String {
        return key
    }

    override fun onCheckedChanged(v: CompoundButton, checked: Boolean) {
        rebuildViews(if (checked) checkedIcon else uncheckedIcon)

        // Mirrors the hidden radio state onto this view's selected flag.
        super.setSelected(checked)

        // onChange runs only on selection, and only when both extras and onChange are set.
        if (!checked) return

        model.extras?.let { extras -> model.onChange?.invoke(extras) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Each emission is handled on the main thread, and the subscription is held in
        // disposables.
        model.items?.let { items ->
            disposables.add(items.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { paymentData -> onPaymentDataLoaded(paymentData) })
        }

        // The row, the unchecked icon and the leading icon all route clicks through
        // toggleSelection.
        setOnClickListener { v: View -> onRowClicked(v) }

        uncheckedIcon?.setOnClickListener { v: View -> onUncheckedIconClicked(v) }
        leadingIcon?.setOnClickListener { v: View -> onLeadingIconClicked(v) }
    }
}
