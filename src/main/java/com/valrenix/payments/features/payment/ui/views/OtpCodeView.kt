/*
 * A row of single-digit input boxes for a one-time code, built by configure with one wrapper
 * layout per digit holding a ValidatedEditText. Each text change rebuilds the code from all boxes
 * and passes it to the stored callback, then moves focus forward; deleting in an empty box moves
 * focus back. An SMS listener registered at construction pulls digits from incoming messages and
 * fills every box at once. showError and clearDigits reset the boxes, and showError also shows
 * error backgrounds and shakes the row. configure must run before any input, because otpLength is
 * 0 and the callback is null until then.
 */
package com.valrenix.payments.features.payment.ui.views

import com.ridery.R

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valrenix.components.extensions.SmsBroadcast
import com.valrenix.payments.features.base.ui.views.ValidatedEditText
internal class OtpCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var onOtpCodeComplete: ((String) -> Unit)? = null
    private var otpLength: Int = 0
    /**
     * Kept so that a new shake cancels one still running instead of stacking on it.
     */
    private var shakeAnimator: ValueAnimator? = null

    init {
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        // The permission request and SMS listener start during construction, before configure has
        // set otpLength.
        requestSmsPermission()
        startSmsListener()
    }

    /**
     * index is 1-based and isLastField marks the final box, which gets no end margin.
     */
    private fun addDigitField(isLastField: Boolean, index: Int) {
        val digitEditText = ValidatedEditText(context)
        val digitPrimaryLayout = LinearLayout(context).apply {
            setBackgroundResource(R.drawable.otp_digit_background)
            orientation = HORIZONTAL
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        }
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        with(digitEditText) {
            // One character per box, so each box holds exactly one digit of the code.
            filters = arrayOf(InputFilter.LengthFilter(1))
            inputType = InputType.TYPE_CLASS_PHONE
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setPadding(
                context.resources.getDimension(R.dimen.otp_digit_padding).toInt(),
                context.resources.getDimension(R.dimen.otp_digit_padding).toInt(),
                context.resources.getDimension(R.dimen.otp_digit_padding).toInt(),
                context.resources.getDimension(R.dimen.otp_digit_padding).toInt()
            )
        }

        setupDigitBox(digitEditText, index, digitPrimaryLayout)

        // Equal weights split the row width evenly across all boxes.
        layoutParams.weight = 1f
        if (!isLastField) {
            val marginEnd =
                when (otpLength) {
                    3 -> context.resources.getDimension(R.dimen.otp_three_digit_margin)
                    6 -> context.resources.getDimension(R.dimen.spacing_regular)
                    else -> context.resources.getDimension(R.dimen.otp_digit_margin)
                }.toInt()
            layoutParams.marginEnd = marginEnd
        }

        digitPrimaryLayout.addView(
            digitEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        addView(digitPrimaryLayout, layoutParams)
    }

    private fun setupDigitBox(
        editText: ValidatedEditText, index: Int, primaryLayout: LinearLayout
    ) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            primaryLayout.setBackgroundResource(
                if (hasFocus) R.drawable.otp_digit_background_focused else R.drawable.otp_digit_background
            )
        }
        editText.setSelectionChangedListener {
            // Keeps the cursor at the end of the box's text whenever the selection changes.
            editText.setSelection(editText.length())
        }
        editText.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The callback gets the current, possibly partial, code after every change, so
                // receivers must check its length themselves.
                emitOtpCode()
                s?.run {
                    when {
                        // index is 1-based, so index - 1 is this field's child position
                        count > 0 -> focusNextField(index - 1)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        editText.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == android.view.KeyEvent.KEYCODE_DEL && editText.length() <= 0) {
                focusPreviousField(index - 1)
            }
            // Returning false leaves the delete key unconsumed, so the box still handles it.
            false
        }
    }

    private fun fillDigits(otpCode: String) {
        // Codes of any other length are ignored, so a message with too few digits fills nothing.
        // For example, with otpLength 6, the digits "123456" fill boxes 0 to 5 in order.
        if (otpCode.length == otpLength) {
            val arraySize = childCount.takeIf { it > 0 }
            arraySize?.run {
                for (i in 0 until this) {
                    (getChildAt(i) as? LinearLayout)
                        ?.let { it.getChildAt(0) as? ValidatedEditText }
                        ?.setText(otpCode[i].toString())
                }
            }

            // The full code is reported once more after all boxes are filled.
            onOtpCodeComplete?.invoke(otpCode)
        }
    }

    private fun focusNextField(nextFieldIndex: Int) {
        // With otpLength 6 and this field at position 5, nothing happens; otherwise focus moves to
        // the wrapper at position + 1.
        if (nextFieldIndex < otpLength - 1) {
            (getChildAt(nextFieldIndex + 1) as LinearLayout).requestFocus()
        }
    }

    private fun focusPreviousField(lastFieldIndex: Int) {
        // The first box (position 0) has nothing before it, so focus stays there.
        if (lastFieldIndex > 0) {
            (getChildAt(lastFieldIndex - 1) as LinearLayout).requestFocus()
        }
    }

    private fun startSmsListener() {
        SmsBroadcast.setListener(object : SmsBroadcast.SmsCodeListener {
            override fun onCodeReceived(code: String) {
                // Non-digits are dropped and only the last otpLength digits are kept, so "Code:
                // 12-34-56, ref 7" with otpLength 6 becomes "234567".
                code
                    .filter { it.isDigit() }
                    .let { numericString ->
                        numericString
                            .takeLast(otpLength)
                            .run(::fillDigits)
                    }
            }
        })
    }

    private fun emitOtpCode() {
        val arraySize = childCount.takeIf { it > 0 }
        val otpCode = StringBuilder()
        arraySize?.run {
            for (i in 0 until this) {
                // An empty or missing box contributes an empty string, so the result can be
                // shorter than otpLength.
                otpCode.append(
                    (getChildAt(i) as? LinearLayout)
                        ?.let { it.getChildAt(0) as? ValidatedEditText }
                        ?.text
                        ?.toString() ?: ""
                )
            }
        }
        onOtpCodeComplete?.invoke(otpCode.toString())
    }

    private fun requestSmsPermission() {
        val permission = android.Manifest.permission.RECEIVE_SMS
        val requestCode = 1
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // The permission is requested only when the view sits directly in an Activity context;
            // otherwise nothing is requested.
            if (context is Activity) {
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(permission),
                    requestCode
                )
            }
        }
    }

    fun configure(otpLength: Int = 6, onOtpCodeComplete: (String) -> Unit) {
        this@OtpCodeView.otpLength = otpLength

        // Boxes are appended to the existing children, one per digit, numbered 1 to otpLength.
        for (index in 1..otpLength) {
            addDigitField(index == otpLength, index)
        }

        this@OtpCodeView.onOtpCodeComplete = onOtpCodeComplete
    }

    private fun startShakeAnimation() {
        shakeAnimator?.cancel()

        val shakeDistance =
            context
                .resources
                .getDimension(R.dimen.otp_digit_padding)
                .let { distance -> distance to -distance }

        // With d the padding dimension, the keyframes are -d, -d, d, -d, d.
        ValueAnimator.ofFloat(
            shakeDistance.second,
            shakeDistance.second,
            -shakeDistance.second,
            shakeDistance.second,
            -shakeDistance.second
        ).also { animator ->
            shakeAnimator = animator
            animator.addUpdateListener { translationX = it.animatedValue as Float }
            // At 70 ms per pass, repeatCount 2 in REVERSE mode gives three passes, about 210 ms in
            // all.
            animator.duration = 70
            animator.repeatCount = 2
            animator.repeatMode = ValueAnimator.REVERSE
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs on cancel as well as on normal end, so the row always returns to its
                    // rest position.
                    translationX = 0f
                }
            })
            animator.start()
        }
    }

    fun clearDigits() {
        val childCount = childCount.takeIf { it > 0 }
        childCount?.run {
            // Resets each wrapper's background as well as its text, undoing any focus or error
            // styling.
            repeat(times = this) { index ->
                getChildAt(index).let { child ->
                    child.setBackgroundResource(R.drawable.otp_digit_background)
                    if (child is LinearLayout) {
                        (child.getChildAt(0) as? ValidatedEditText)?.setText("")
                    }
                }
            }
        }
    }

    fun showError() {
        // Clearing first also resets the backgrounds, so the error backgrounds set below must come
        // after it.
        clearDigits()
        ((getChildAt(0) as? LinearLayout)?.getChildAt(0) as? ValidatedEditText)?.requestFocus()

        childCount.takeIf { it > 0 }?.run {
            repeat(times = this) { index ->
                getChildAt(index).apply {
                    setBackgroundResource(R.drawable.otp_digit_background_error)
                }
            }
        }

        startShakeAnimation()
    }
}
