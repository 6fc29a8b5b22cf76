/*
 * Two-button bottom sheet built on BaseBindingBottomSheet, whose texts are bound variables of the
 * payment-mobile layout. onCreateBinding clears every text slot and sets the accept and cancel
 * labels, and each setter then fills one slot, with the resource overloads mapping id 0 to an
 * empty string. onCustomizeView sends the positive and negative buttons to primaryListener and
 * cancelListener, and each falls back to dismiss.
 */
package com.jalnoria.eber.fragments

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.DialogPaymentMobileAutoBinding
import com.ridery.R

class TwoButtonDialog : BaseBindingBottomSheet<DialogPaymentMobileAutoBinding> {

    /**
     * Both listeners start null, so a new dialog dismisses on either button.
     */
    private var primaryListener: ((TwoButtonDialog) -> Unit)? = null
    private var cancelListener: ((TwoButtonDialog) -> Unit)? = null

    constructor(context: Context, lifecycleOwner: LifecycleOwner) : super(context, lifecycleOwner)

    constructor(activity: AppCompatActivity) : this(activity, activity)

    constructor(fragment: Fragment) : this(fragment.requireContext(), fragment.viewLifecycleOwner)

    /**
     * Every text slot that the setters write starts empty; only the two button labels get visible
     * defaults.
     */
    override fun onCreateBinding(context: Context): DialogPaymentMobileAutoBinding {
        return DialogPaymentMobileAutoBinding.inflate(layoutInflater).apply {
            setNoteText("")
            logoText = ""
            setDetailText("")
            setHeaderTitle("")
            setFooterTitle("")
            setAmountText("")
            setSectionTitle("")
            iconText = ""
            setPrimaryText(context.getString(R.string.text_accept))
            secondaryText = context.getString(R.string.text_cancel)
            subtitle = ""
        }
    }

    /**
     * Passing 0 blanks the positive label instead of resolving resource 0.
     */
    fun setPrimaryButtonText(@StringRes text: Int) {
        binding.setPrimaryText(if (text != 0) context.getString(text) else "")
    }

    fun setCancelButtonText(@StringRes text: Int) {
        binding.secondaryText = if (text != 0) context.getString(text) else ""
    }

    fun setHeadingText(@StringRes text: Int) {
        binding.setDetailText(if (text != 0) context.getString(text) else "")
    }

    fun setHeadingText(text: CharSequence) {
        binding.setHeaderTitle(text)
    }

    fun setSubtitleText(@StringRes text: Int) {
        binding.setFooterTitle(if (text != 0) context.getString(text) else "")
    }

    fun setSubtitleText(text: CharSequence) {
        binding.setAmountText(text)
    }

    fun setBodyText(@StringRes text: Int) {
        binding.setSectionTitle(if (text != 0) context.getString(text) else "")
    }

    fun setBodyText(text: CharSequence) {
        binding.iconText = text
    }

    /**
     * Null hides logoImage; any type shows its iconRes and makes the view visible again.
     */
    fun setImage(type: BaseBindingBottomSheet.BottomSheetMessageType?) {
        when (type) {
            null -> hideImage()
            else -> {
                binding.logoImage.setImageResource(type.iconRes)
                binding.logoImage.isVisible = true
            }
        }
    }

    private fun hideImage() {
        binding.logoImage.isVisible = false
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
        // invoke yields Unit, so dismiss runs only when no listener is registered; a registered
        // listener must dismiss the sheet itself.
        primaryListener?.invoke(this) ?: dismiss()
    }

    private fun onCancelClicked(view: View) {
        cancelListener?.invoke(this) ?: dismiss()
    }

    fun setPrimaryListener(listener: ((TwoButtonDialog) -> Unit)?) {
        primaryListener = listener
    }

    /**
     * Null restores the default of dismissing on the negative button.
     */
    fun setCancelListener(listener: ((TwoButtonDialog) -> Unit)?) {
        cancelListener = listener
    }

    /**
     * Sets the dialog message (primary content) using a string resource. Pass `0` to clear it.
     */
    fun setContent(@StringRes message: Int) {
        // Writes subtitle, which onCreateBinding also starts as empty.
        binding.subtitle = if (message != 0) context.getString(message) else ""
    }

    /**
     * Sets the dialog title using a string resource. Pass `0` to remove the title.
     */
    override fun setTitle(title: Int) {
        // Both setTitle overloads write noteText; 0 or null gives an empty title.
        binding.setNoteText(if (title != 0) context.getString(title) else "")
    }

    override fun setTitle(title: CharSequence?) {
        binding.setNoteText(title ?: "")
    }

    fun setNoteText(@StringRes text: Int) {
        // Writes logoText; 0 clears it.
        binding.logoText = if (text != 0) context.getString(text) else ""
    }

}
