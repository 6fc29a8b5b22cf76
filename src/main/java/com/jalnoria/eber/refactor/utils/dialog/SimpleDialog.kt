/*
 * A configurable bottom-sheet dialog whose texts, icons, buttons, amount field and countdown all
 * come from constructor properties. onCreateDialog sets the cancel behaviour, onCreateView
 * inflates the binding, and onViewCreated fills the views and wires the click handlers. onDismiss
 * then runs the dismiss callback and stops any timer. Button handlers call their callback first
 * and then dismiss. The one exception is the no-dismiss input callback, which leaves closing to
 * the caller.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SimpleDialogBinding

/**
 * Each text slot has a plain and an HTML property; the plain value wins when both are set, and the
 * view is hidden only when both are null.
 */
@AndroidEntryPoint
class SimpleDialog(
    val title: String? = null,
    val iconTitle: Int? = null,
    val titleHtml: String? = null,

    val subtitle: String? = null,
    val subtitleHtml: String? = null,

    val subtitle2: String? = null,
    val subtitle2Html: String? = null,

    val message1: String? = null,
    val message1Html: String? = null,

    val message2: String? = null,
    val message2Html: String? = null,

    val message3: String? = null,
    val headline: String? = null,

    val acceptMessage: String? = null,
    val cancelMessage: String? = null,

    val acceptCallback: (() -> Unit)? = null,
    val acceptCallbackWithInput: ((String) -> Unit)? = null,
    val acceptCallbackWithInputNoDismiss: (((DialogFragment), (String)) -> Unit)? = null,
    val cancelCallback: (() -> Unit)? = null,
    val iconTop: Int? = null,
    val iconBottom: Int? = null,
    val iconSubtitle: Int? = null,
    val iconSubtitle1: Int? = null,
    val subtitleIsBold: Boolean = false,
    val editFiledEnabled: Boolean = false,
    val cancelable: Boolean = false,
    val isRecharge: Boolean? = false,
    val isChangePaymentMode: Boolean? = false,
    val acceptBkg: Int? = null,
    val dismissTimer: Boolean = false,
    val timerVisible: Boolean = true,
    val minHeight: Int? = null,
    val secondBtnActive: Boolean = false,
    val secondBtnText: String? = null,
    val secondBtnCallback: (() -> Unit)? = null,
    val dismissCallback: (() -> Unit)? = null,
    val timerCallback: (() -> Unit)? = null
) : Hilt_SimpleDialog() {

    // Factories preset common combinations so callers only pass the texts, icon and callbacks.
    companion object {
        /**
         * The title goes into the subtitle slot, so titleText stays hidden and the red error icon
         * sits beside the subtitle.
         */
        fun errorWithTitle(
            title: String,
            acceptMsg: String,
            acceptCallback: (() -> Unit)?
        ): SimpleDialog {
            return SimpleDialog(
                subtitle = title,
                acceptMessage = acceptMsg,
                iconSubtitle = R.drawable.ic_error_red_x,
                acceptCallback = acceptCallback
            )
        }

        /**
         * The second button appears because the factory sets both secondBtnActive and a non-null
         * secondBtnText. Its callback runs before the dialog dismisses.
         */
        fun errorWithTitleProblems(
            title: String,
            acceptMsg: String,
            acceptCallback: (() -> Unit)?,
            secondBtnText: String,
            secondBtnCallback: (() -> Unit)?
        ): SimpleDialog {
            return SimpleDialog(
                subtitle = title,
                acceptMessage = acceptMsg,
                iconSubtitle = R.drawable.ic_error_red_x,
                acceptCallback = acceptCallback,
                secondBtnActive = true,
                secondBtnText = secondBtnText,
                secondBtnCallback = secondBtnCallback
            )
        }

        /**
         * Same layout as errorWithTitle, but with the green check icon.
         */
        fun successWithTitle(
            title: String,
            acceptMsg: String,
            acceptCallback: (() -> Unit)?
        ): SimpleDialog {
            return SimpleDialog(
                subtitle = title,
                acceptMessage = acceptMsg,
                iconSubtitle = R.drawable.ic_green_check,
                acceptCallback = acceptCallback
            )
        }

        /**
         *
         * @param iconSubtitle - drawable for the subtitle icon
         * @param subtitle - String for the subtitle TextView
         * @param accept - String accept btn
         * @param acceptCallback - (() -> Unit)? Callback from btn
         */

        fun simple(
            iconSubtitle: Int?,
            subtitle: String?,
            accept: String,
            acceptCallback: (() -> Unit)?
        ): SimpleDialog {
            // A null iconSubtitle leaves the subtitle icon view unchanged.
            return SimpleDialog(
                subtitle = subtitle,
                acceptMessage = accept,
                iconSubtitle = iconSubtitle,
                acceptCallback = acceptCallback
            )
        }


        /**
         *
         * @param title - String title, like error or warning
         * @param subtitle2 - String for the second subtitle
         * @param cancelMessage - String for dismiss
         * @param acceptMessage - String for change action
         * @param acceptCallback - () -> Unit for change action
         */
        fun getSimpleWarningDialog(
            title: String?,
            subtitle2: String?,
            cancelMessage: String,
            acceptMessage: String,
            acceptCallback: (() -> Unit)?
        ): SimpleDialog {
            // A non-null cancelMessage makes the cancel button visible, so this dialog shows two
            // buttons.
            return SimpleDialog(
                title = title,
                subtitle2 = subtitle2,
                acceptMessage = acceptMessage,
                cancelMessage = cancelMessage,
                acceptCallback = acceptCallback
            )
        }
    }

    // Shows a title with a top icon and one accept button that only dismisses.
    constructor(
        title: String?,
        iconTitle: Int?,
        btnMessage: String
    ) : this(
        title = title,
        iconTitle = iconTitle,
        acceptMessage = btnMessage
    )

    // btnMessage becomes the headline text, not the accept button label, so the accept button gets
    // null text. The callback is stored as dismissCallback, so it runs on every way the dialog
    // closes.
    constructor(
        title: String?,
        iconTitle: Int?,
        btnMessage: String,
        callback: () -> Unit
    ) : this(
        title = title,
        iconTitle = iconTitle,
        headline = btnMessage,
        dismissCallback = callback
    )

    // Set in onCreateView; binding throws if read before that.
    private var _binding: SimpleDialogBinding? = null
    private val binding get() = _binding!!
    // Created only in countdown mode and cancelled in onDismiss.
    private var timer: CountDownTimer? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // minHeight is a dimension resource id resolved to pixels; when set, the dialog window
        // spans the full screen width at that height.
        if (minHeight != null) {
            // Set the width of the dialog
            val width = resources.displayMetrics.widthPixels

            // Set the height of the dialog
            val height = resources.getDimension(minHeight).toInt()
            dialog.window?.setLayout(width, height)
        }
        // With cancelable false, outside taps, dragging and the back key (consumed by the key
        // listener) cannot close the sheet. Only the buttons, the countdown's callback or code can
        // close it.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        (dialog as BottomSheetDialog).behavior.isDraggable = cancelable
        // Consumes back key events only when the dialog is not cancelable
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && !cancelable })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here, so every binding access in onViewCreated and the text
        // watcher depends on this running first.
        _binding = SimpleDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    // dismissCallback runs after every dismissal, including those started by the accept, cancel
    // and second buttons, so it fires after their callbacks.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is still assigned when hidden; a null HTML value becomes an empty Spanned.
        if (title == null && titleHtml == null) binding.titleText.visibility = View.GONE
        binding.titleText.text = title ?: Html.fromHtml(titleHtml ?: "")

        if (iconTitle != null) binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            iconTitle,
            0,
            0
        )

        if (subtitle == null && subtitleHtml == null) binding.subtitleText.visibility = View.GONE
        binding.subtitleText.text = subtitle ?: Html.fromHtml(subtitleHtml ?: "")
        // When both subtitle icons are set they target the same ImageView, so iconSubtitle1
        // replaces iconSubtitle.
        if (iconSubtitle != null) binding.subtitleIcon.setImageDrawable(getContext()?.getDrawable(iconSubtitle))
        if (iconSubtitle1 != null) binding.subtitleIcon.setImageDrawable(getContext()?.getDrawable(iconSubtitle1))

        if (subtitle2 == null && subtitle2Html == null) binding.subtitle2Text.visibility = View.GONE
        binding.subtitle2Text.text = subtitle2 ?: Html.fromHtml(subtitle2Html ?: "")

        if (message1 == null && message1Html == null) binding.message1Text.visibility = View.GONE
        binding.message1Text.text = message1 ?: Html.fromHtml(message1Html ?: "")

        if (message2 == null && message2Html == null) binding.message2Text.visibility = View.GONE
        binding.message2Text.text = message2 ?: Html.fromHtml(message2Html ?: "")

        if (message3 == null) binding.message3Text.visibility = View.GONE
        binding.message3Text.text = message3

        if (headline == null) binding.headlineText.visibility = View.GONE
        binding.headlineText.text = headline

        binding.acceptButton.text = acceptMessage

        // The amount field exists in every dialog but is only visible when editFiledEnabled is
        // true.
        if (!editFiledEnabled) binding.amountInput.visibility = View.GONE

        // The length limit counts the "$" the watcher adds, so at most two digits fit, e.g. "$99".
        binding.amountInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))

        if (cancelMessage == null) binding.cancelButton.visibility = View.GONE
        binding.cancelButton.text = cancelMessage

        // Both the flag and the text are needed; otherwise the button keeps its layout visibility
        // and has no listener.
        if (secondBtnActive && secondBtnText != null) {
            binding.secondAcceptButton.text = secondBtnText
            binding.secondAcceptButton.visibility = View.VISIBLE
            binding.secondAcceptButton.setOnClickListener {
                secondBtnCallback?.invoke()
                dismiss()
            }
        }


        // acceptCallback always runs first. When the no-dismiss input callback is set, it receives
        // this fragment and the amount and returns early, so the caller must dismiss it. Otherwise
        // dismissAllowingStateLoss closes the dialog even after state is saved.
        binding.acceptButton.setOnClickListener {
            acceptCallback?.invoke()
            // The amount drops the first character, which the watcher keeps as "$". For example,
            // "$25" yields "25", while an empty field or a lone "$" yields "".
            acceptCallbackWithInputNoDismiss?.let {
                // Strips the leading "$" from the entered amount
                val selectedAmount =
                    if (binding.amountInput.text.isNullOrEmpty() || binding.amountInput.text.toString() == "$")
                        ""
                    else
                        binding.amountInput.text.subSequence(
                            1,
                            binding.amountInput.text!!.length
                        ).toString()
                it(this, selectedAmount)
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
        }

        // The cancel callback runs before dismiss, then onDismiss runs dismissCallback.
        binding.cancelButton.setOnClickListener {
            cancelCallback?.invoke()
            dismiss()
        }

        // iconTop normally decorates message1; countdown and recharge modes also put it above the
        // title.
        if (iconTop != null) binding.message1Text.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            iconTop,
            0,
            0
        )
        if (acceptBkg != null) {
            binding.acceptButton.setBackgroundResource(acceptBkg)
        }

        // Countdown mode hides the accept button, so the dialog closes only through another
        // button, the timer callback or code.
        if (dismissTimer) {
            binding.acceptButton.visibility = View.GONE
            if (timerVisible) binding.timerText.visibility = View.VISIBLE
            if (iconTop != null) binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                iconTop,
                0,
                0
            )
            // Four seconds, ticking about once a second. The label shows whole seconds left by
            // integer division, e.g. 2500 ms gives "00:02". onFinish only invokes timerCallback
            // and does not dismiss by itself.
            timer = object : CountDownTimer(4000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.timerText.text = "00:" + String.format("%02d", (millisUntilFinished / 1000).toInt())
                }

                override fun onFinish() {
                    timerCallback?.invoke()
                }
            }.start()

        }
        // Both flags are nullable, so only an explicit true triggers the title icon.
        if (isRecharge == true || isChangePaymentMode == true) {
            if (iconTop != null) binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                iconTop,
                0,
                0
            )
        }
        // The watcher is attached after setup, so the initial layout state is not rewritten.
        binding.amountInput.addTextChangedListener(textWatcher)
    }

    // A visible fragment with the same tag blocks a duplicate; a null tag skips that check. An
    // IllegalStateException from committing, such as after state is saved, is printed and the
    // dialog is simply not shown.
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        if (tag != null && fragmentManager.findFragmentByTag(tag)?.isVisible == true) return
        try {
            val ft = fragmentManager.beginTransaction()

            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    // Keeps a "$" prefix on the amount input
    private val textWatcher: TextWatcher = object : TextWatcher {
        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}


        // The watcher removes itself before setText to avoid re-entering on its own change, then
        // re-adds itself. A lone "$" is cleared to empty. Any other text gets "$" prepended only
        // if no "$" appears anywhere, e.g. "7" becomes "$7", and the cursor moves to the end.
        // Empty text passes through unchanged.
        override fun afterTextChanged(editable: Editable?) {
            if (!editable.isNullOrEmpty()) {
                if (editable.toString() == "$") {
                    binding.amountInput.removeTextChangedListener(this)
                    binding.amountInput.setText("")
                } else {
                    binding.amountInput.removeTextChangedListener(this)
                    val text = if (!editable.contains("$")) "$$editable" else editable.toString()
                    binding.amountInput.setText(text)
                    binding.amountInput.setSelection(text.length)
                }
                binding.amountInput.addTextChangedListener(this)
                return
            }
        }
    }

}
