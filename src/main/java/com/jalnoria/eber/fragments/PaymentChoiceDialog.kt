/*
 * Bottom sheet offering two choices, with configurable texts, one image and a click callback for
 * each button, built on BaseBindingBottomSheet. onCreateBinding seeds the layout's bound texts
 * with defaults, the setters overwrite them later, and onCustomizeView wires both buttons to the
 * stored listeners. Each resource-id setter maps id 0 to an empty string instead of looking it up.
 */
package com.jalnoria.eber.fragments

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.PaymentMobileRefundBinding
import com.ridery.R

class PaymentChoiceDialog : BaseBindingBottomSheet<PaymentMobileRefundBinding> {

    private var primaryListener: ((PaymentChoiceDialog) -> Unit)? = null
    private var cancelListener: ((PaymentChoiceDialog) -> Unit)? = null

    constructor(context: Context, lifecycleOwner: LifecycleOwner) : super(context, lifecycleOwner)

    constructor(fragment: Fragment) : this(fragment.requireContext(), fragment.viewLifecycleOwner)

    /**
     * Seeds title and message with the two default strings and leaves negativeText and
     * positiveText empty; setPrimaryButtonText and setSecondaryButtonText later overwrite title
     * and message.
     */
    override fun onCreateBinding(context: Context): PaymentMobileRefundBinding {
        return PaymentMobileRefundBinding.inflate(layoutInflater).apply {
            negativeText = ""
            positiveText = ""
            title = context.getString(R.string.refund_to_km)
            message = context.getString(R.string.text_pago_movil)
        }
    }

    fun setPrimaryButtonText(@StringRes text: Int) {
        binding.title = if (text != 0) context.getString(text) else ""
    }

    fun setSecondaryButtonText(@StringRes text: Int) {
        binding.message = if (text != 0) context.getString(text) else ""
    }

    fun setBodyText(@StringRes text: Int) {
        binding.positiveText = if (text != 0) context.getString(text) else ""
    }

    /**
     * A null type hides bottomIcon; any other type shows its iconRes and makes the view visible
     * again, so alternating calls toggle the image.
     */
    fun setImage(type: BaseBindingBottomSheet.BottomSheetMessageType?) {
        when (type) {
            null -> hideImage()
            else -> {
                binding.bottomIcon.setImageResource(type.iconRes)
                binding.bottomIcon.isVisible = true
            }
        }
    }

    private fun hideImage() {
        binding.bottomIcon.isVisible = false
    }


    override fun onCustomizeView() {
        binding.negativeButton.setOnClickListener {
            onCancelClicked(it)
        }
        binding.positiveButton.setOnClickListener {
            onPrimaryClicked(it)
        }
    }

    private fun onPrimaryClicked(view: View) {
        // invoke returns Unit, never null, so dismiss runs only when no listener is set; a
        // listener that wants the sheet closed must call dismiss itself.
        primaryListener?.invoke(this) ?: dismiss()
    }

    private fun onCancelClicked(view: View) {
        cancelListener?.invoke(this) ?: dismiss()
    }

    fun setPrimaryListener(listener: ((PaymentChoiceDialog) -> Unit)?) {
        primaryListener = listener
    }

    fun setCancelListener(listener: ((PaymentChoiceDialog) -> Unit)?) {
        cancelListener = listener
    }

    /**
     * Sets the dialog title using a string resource. Pass `0` to remove the title.
     */
    override fun setTitle(title: Int) {
        binding.negativeText = if (title != 0) context.getString(title) else ""
    }

    /**
     * Null clears the title to an empty string.
     */
    override fun setTitle(title: CharSequence?) {
        binding.negativeText = title ?: ""
    }

}
