package com.jalnoria.eber.fragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.DialogSheetConfirmBinding
import com.google.android.material.button.MaterialButton
import com.ridery.R

/**
 * Clicks on btnPositive run the primary listener and clicks on btnNegative run the cancel
 * listener. setCancelButtonIcon styles btnPositive and setPrimaryButtonIcon styles btnNegative.
 */
class IconButtonDialog : BaseBindingBottomSheet<DialogSheetConfirmBinding> {

    private var primaryListener: ((IconButtonDialog) -> Unit)? = null
    private var cancelListener: ((IconButtonDialog) -> Unit)? = null

    constructor(context: Context, lifecycleOwner: LifecycleOwner) : super(context, lifecycleOwner)

    constructor(activity: AppCompatActivity) : this(activity, activity)

    constructor(fragment: Fragment) : this(fragment.requireContext(), fragment.viewLifecycleOwner)


    /**
     * title and message are the button labels, defaulting to accept and cancel. negativeText and
     * positiveText hold the dialog title and body.
     */
    override fun onCreateBinding(context: Context): DialogSheetConfirmBinding {
        return DialogSheetConfirmBinding.inflate(layoutInflater).apply {
            negativeText = ""
            positiveText = ""
            title = context.getString(R.string.text_accept)
            message = context.getString(R.string.text_cancel)
        }
    }

    /**
     * Sets the primary button icon. `null` leaves it unchanged.
     */
    fun setCancelButtonIcon(icon: Drawable?) {
        icon ?: return
        binding.btnPositive.apply {
            this.icon = icon
            // Tinted white here, while the other button's icon is tinted black.
            iconTint = ContextCompat.getColorStateList(this@IconButtonDialog.context, R.color.color_white)
            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        }
    }

    /**
     * Sets the primary button label using a string resource.
     */
    fun setPrimaryButtonText(@StringRes label: Int) {
        // Id 0 is not filtered here, so passing 0 makes getString throw.
        binding.title = context.getString(label)
    }

    /**
     * Sets the secondary (cancel) button icon. `null` leaves it unchanged.
     */
    fun setPrimaryButtonIcon(icon: Drawable?) {
        icon ?: return

        binding.btnNegative.apply {
            this.icon = icon
            iconTint = ContextCompat.getColorStateList(this@IconButtonDialog.context, R.color.ridery_black)
            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        }
    }

    /**
     * Sets the secondary (cancel) button label using a string resource.
     */
    fun setCancelButtonText(@StringRes label: Int) {
        binding.message = context.getString(label)
    }

    /**
     * Updates the secondary body text of the dialog.
     */
    fun setBodyText(text: CharSequence) {
        // setBodyText and setContent both write positiveText, so whichever is called last wins.
        binding.positiveText = text
    }

    /**
     * Shows a preset icon for the secondary image slot. Pass `null` to hide the image.
     */
    fun setSecondaryImage(type: BaseBindingBottomSheet.BottomSheetMessageType?) {
        when (type) {
            null -> hideSecondaryImage()
            else -> {
                binding.ivIconRight.setImageResource(type.iconRes)
                binding.ivIconRight.isVisible = true
            }
        }
    }

    /**
     * Displays a drawable resource in the primary image slot. Pass `null` to hide it.
     */
    fun setImage(resId: Int?) {
        // Null hides the view. Any non-null id is shown and made visible, including 0.
        when (resId) {
            null -> hideImage()
            else -> {
                binding.ivIconCenter.setImageResource(resId)
                binding.ivIconCenter.isVisible = true
            }
        }
    }

    fun hideSecondaryImage() {
        binding.ivIconRight.isVisible = false
    }

    private fun hideImage() {
        binding.ivIconCenter.isVisible = false
    }


    /**
     * Each button defaults to dismiss unless its listener is set.
     */
    override fun onCustomizeView() {
        binding.btnNegative.setOnClickListener {
            onCancelClicked(it)
        }
        binding.btnPositive.setOnClickListener {
            onPrimaryClicked(it)
        }
    }

    private fun onPrimaryClicked(view: View) {
        primaryListener?.invoke(this) ?: dismiss()
    }

    private fun onCancelClicked(view: View) {
        cancelListener?.invoke(this) ?: dismiss()
    }

    fun setPrimaryListener(listener: ((IconButtonDialog) -> Unit)?) {
        primaryListener = listener
    }

    fun setCancelListener(listener: ((IconButtonDialog) -> Unit)?) {
        cancelListener = listener
    }

    /**
     * Sets the dialog message (primary content) using a string resource.
     */
    fun setContent(@StringRes content: Int) {
        binding.positiveText = context.getString(content)
    }

    /**
     * Sets the dialog title using a string resource.
     */
    override fun setTitle(title: Int) {
        // Id 0 is not filtered here and makes getString throw. Use the CharSequence overload with
        // null to clear the title.
        binding.negativeText = context.getString(title)
    }

    override fun setTitle(title: CharSequence?) {
        binding.negativeText = title ?: ""
    }

}
