/*
 * Alert-style bottom sheet with a title, a message, an optional image and one action button, built
 * on BaseBindingBottomSheet. onCreateBinding starts with an empty title and message and an accept
 * label, and the setters afterwards restyle the bound texts, the image and the button's icon,
 * layout params and background. onCustomizeView routes the single button to closeListener, falling
 * back to dismiss when none is set.
 */
package com.jalnoria.eber.fragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.DialogSheetAlertBinding
import com.jalnoria.eber.refactor.utils.setDrawableEnd
import com.google.android.material.button.MaterialButton
import com.ridery.R

class SingleButtonDialog : BaseBindingBottomSheet<DialogSheetAlertBinding> {

    /**
     * Optional callback for the action button. When null, the button
     * dismisses the dialog.
     */
    private var closeListener: ((SingleButtonDialog) -> Unit)? = null


    constructor(context: Context, lifecycleOwner: LifecycleOwner) : super(context, lifecycleOwner)

    constructor(activity: AppCompatActivity) : this(activity, activity)

    constructor(fragment: Fragment) : this(fragment.requireContext(), fragment.viewLifecycleOwner)


    override fun onCreateBinding(context: Context): DialogSheetAlertBinding {
        return DialogSheetAlertBinding.inflate(layoutInflater).apply {
            title = ""
            message = ""
            buttonText = context.getString(R.string.text_accept)
        }
    }

    override fun onCustomizeView() {
        binding.actionButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        // Copying the field into a local lets the null check and the call see the same value; with
        // a listener set, the dialog stays open unless the listener closes it.
        val listener = closeListener
        if (listener != null) {
            listener(this)
        } else {
            dismiss()
        }
    }

    /**
     * Sets the dialog message from a string resource. Pass `0` to remove the message.
     */
    fun setContent(@StringRes content: Int) {
        binding.message = if (content != 0) context.getString(content) else ""
    }

    fun setButtonIcon(icon: Drawable?) {
        // A null drawable returns early and leaves the current icon and tint untouched; otherwise
        // the icon is tinted white and placed at the start of the text.
        icon ?: return

        binding.actionButton.apply {
            this.icon = icon
            iconTint = ContextCompat.getColorStateList(this@SingleButtonDialog.context, R.color.color_white)
            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        }
    }

    fun setButtonText(text: CharSequence) {
        binding.buttonText = text
    }

    /**
     * Sets the dialog message using an already formatted [CharSequence].
     */
    fun setMessageText(text: CharSequence) {
        binding.message = text
    }

    /**
     * Sets the dialog message color using a color resource.
     */
    fun setMessageColor(@ColorRes colorRes: Int) {
        binding.messageView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * TextView fills a missing vertical part with TOP, so a horizontal-only value such as
     * Gravity.CENTER_HORIZONTAL also pins the text to the top.
     */
    fun setMessageGravity(horizontalGravity: Int) {
        binding.messageView.gravity = horizontalGravity
    }

    /**
     * Writes the same buttonText as the CharSequence overload, but resolves a resource first, with
     * no special case for 0.
     */
    fun setButtonText(@StringRes text: Int) {
        binding.buttonText = context.getString(text)
    }

    /**
     * Null hides closeIcon; any type shows its iconRes and makes the view visible.
     */
    fun setImage(type: BaseBindingBottomSheet.BottomSheetMessageType?) {
        when (type) {
            null -> hideImage()
            else -> {
                binding.closeIcon.setImageResource(type.iconRes)
                binding.closeIcon.isVisible = true
            }
        }
    }

    /**
     * Sets the dialog title using a string resource. Pass `0` to remove the title.
     */
    override fun setTitle(title: Int) {
        binding.title = if (title != 0) context.getString(title) else ""
    }

    override fun setTitle(title: CharSequence?) {
        binding.title = title ?: ""
    }

    fun hideImage() {
        binding.closeIcon.isVisible = false
    }

    /**
     * Null is ignored. The last calls leave the icon as the end compound drawable with
     * left-aligned text. setPadding takes pixels, so 180 is not scaled by screen density.
     */
    fun setButtonDrawableEnd(@DrawableRes icon: Int?) {
        icon ?: return
        binding.actionButton.setDrawableEnd(icon)
        // Sets the end drawable at its intrinsic bounds and clears the start, top and bottom
        // slots, so anything placed there before is removed.
        binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
        // Uses Gravity.LEFT rather than START, so under right-to-left layouts the text still sits
        // against the physical left edge.
        binding.actionButton.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        binding.actionButton.setPadding(180, 0, 0, 0)
    }

    fun applyButtonMargins() {
        // Horizontal margin (both start and end)
        val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)

        // Bottom margin and top margin
        val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        // The top margin comes from a different dimension than the start, end and bottom margins,
        // which all share activity_horizontal_margin.
        val topMargin = context.resources.getDimensionPixelSize(R.dimen.dimen_horizontal_margin)

        // Update layout params
        val layoutParams = binding.actionButton.layoutParams as LinearLayout.LayoutParams

        layoutParams.marginStart = horizontalMargin
        layoutParams.marginEnd = horizontalMargin
        layoutParams.bottomMargin = bottomMargin
        layoutParams.topMargin = topMargin
        // Reassigning layoutParams is what asks the view to lay out again; changing the object
        // alone would not.
        binding.actionButton.layoutParams = layoutParams
    }


    fun fillButtonWidth() {
        val params = binding.actionButton.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.actionButton.layoutParams = params
    }

    fun wrapContent() {
        // Resizes closeIcon, not the button, to the natural size of its drawable.
        val params = binding.closeIcon.layoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.closeIcon.layoutParams = params
    }

    fun setContainerBackground(drawable: Drawable) {
        binding.buttonContainer.background = drawable
    }

    fun styleCloseButton() {
        // Swaps the background for the white outlined ripple drawable and sets black text.
        binding.actionButton.setBackgroundResource(R.drawable.bkg_white_outlined_15dp_ripple)
        binding.actionButton.setTextColor(context.getColor(R.color.ridery_black))
    }

    /**
     * Passing null restores the default of dismissing on click.
     */
    fun setCloseListener(listener: ((SingleButtonDialog) -> Unit)?) {
        closeListener = listener
    }

}
