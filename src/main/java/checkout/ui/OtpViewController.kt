/*
 * Drives the one-time-code screen of checkout: it counts down to the code's expiry and hands a
 * complete code to the caller. bind must run first; it wires the submit button, stores a closure
 * that recomputes the deadline, starts the countdown and configures the code input. The countdown
 * stops while the view is detached and is rebuilt from the original start date on reattach, so
 * time spent away still counts. Expiry logs a closed event and invokes onExpire; submission
 * cancels the countdown first.
 */
package checkout.ui

import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.inject
import app.di.injector
import app.payment.models.CheckoutModel
import app.payment.models.PaymentActionOtp
import com.valrenix.payments.features.payment.ui.views.OtpCodeView
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import java.util.Calendar
import java.util.TimeZone
import com.ridery.R
import utils.DateUtils
import utils.LongUtils
import com.valrenix.payments.features.base.utils.NumberUtils
import utils.TimeUtils

internal class OtpViewController(val context: Context) {

    val rootView: View = View.inflate(context, R.layout.otp_screen, null)
    private var checkoutModel: CheckoutModel = inject(context)
    private val analytics: AnalyticsTracker? by lazy { context.injector.optional() }
    /**
     * Set only once the input holds exactly the expected number of digits; submit does nothing
     * while it is null.
     */
    private var enteredCode: String? = null
    private var expiryTimer: CountDownTimer? = null
    /**
     * Set by bind; the attach listener calls it to restart the countdown after a detach.
     */
    private var rescheduleExpiry: (() -> Unit)? = null
    /**
     * True only when a running countdown was cancelled by a detach, so reattaching restarts it
     * just in that case.
     */
    private var expiryPaused = false

    private val otpCodeView = rootView.findViewById<OtpCodeView>(R.id.otp_code_view)
    private val submitButton = rootView.findViewById<Button>(R.id.submit_button)
    private val timerText = rootView.findViewById<TextView>(R.id.timer_text)
    private val resendText = rootView.findViewById<TextView>(R.id.resend_text)
    private val remainingLabel: String = context.getString(R.string.payment_pix_remaining_time)

    init {
        trackEvent(AnalyticsEvent.otpForm_viewed.name)
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (expiryPaused) {
                    expiryPaused = false
                    rescheduleExpiry?.invoke()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Only a running timer marks the expiry as paused; after submit or finish the
                // timer is null, so reattaching starts nothing.
                expiryTimer?.let {
                    it.cancel()
                    expiryTimer = null
                    expiryPaused = true
                }
            }
        })
    }

    private fun trackEvent(event: String, reason: String? = null) {
        analytics?.trackWithCallback(
            EventDTO(event = event, params = ParamsDTO(reason = reason)),
            context = context,
            checkoutModel = checkoutModel
        )
    }

    private fun trackClosed() = trackEvent(AnalyticsEvent.otpForm_closed.name)

    fun bind(
        actionOtp: PaymentActionOtp,
        onContinue: (otp: String) -> Unit,
        onExpire: () -> Unit
    ) {
        submitButton.setOnClickListener {
            enteredCode?.let {
                // Clearing the pause flag keeps a later reattach from restarting the countdown
                // once the code is submitted.
                expiryTimer?.cancel()
                expiryTimer = null
                expiryPaused = false
                trackEvent(AnalyticsEvent.otpForm_submitted.name)
                onContinue(it)
            }
        }

        rescheduleExpiry = { scheduleExpiry(actionOtp, onExpire) }
        scheduleExpiry(actionOtp, onExpire)
        showResendText(actionOtp.length)
        otpCodeView.configure(
            otpLength = actionOtp.length,
            onOtpCodeComplete = { code ->
                submitButton.isEnabled = code.length == actionOtp.length
                if (code.length == actionOtp.length) {
                    enteredCode = code
                }
            }
        )
    }

    /**
     * Computes the deadline from the start date plus the expiry duration and compares it with the
     * current epoch time; the UTC calendar does not change the millisecond value. For example, a
     * deadline 100000 ms ahead runs a 100-second countdown ticking each second, while a deadline
     * at or before now closes the form at once.
     */
    private fun scheduleExpiry(actionOtp: PaymentActionOtp, onExpire: () -> Unit) {
        val expirationDurationMs = NumberUtils.orZero(actionOtp.expirationTime)
        val expirationTime = actionOtp.startDate?.let { DateUtils.addTime(it, expirationDurationMs) }
        val lastValidationTimeMs = LongUtils.orZero(expirationTime?.time)
        val currentTimeMs = Calendar
            .getInstance(TimeZone.getTimeZone("UTC"))
            .time.time
        val remainingMs = lastValidationTimeMs - currentTimeMs
        if (remainingMs > 0) {
            startTimer(
                millis = remainingMs,
                onTimerFinished = onExpire
            )
        } else {
            trackClosed()
            onExpire.invoke()
        }
    }

    private fun startTimer(
        millis: Long,
        onTimerFinished: () -> Unit
    ) {
        // The timer is stored so that detach and submit can cancel it.
        expiryTimer = object : CountDownTimer(millis, 1000) {
            override fun onFinish() {
                // Cleared before the callbacks so a later detach does not mark the finished
                // countdown as paused.
                expiryTimer = null
                trackClosed()
                onTimerFinished.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Rebuilt each tick: the label in the regular heading style, then a space and the
                // formatted remaining time in bold.
                val timerTextBuilder = SpannableStringBuilder()
                val remainingStyle = TextAppearanceSpan(
                    context,
                    R.style.Text_h3_Explicit
                )
                timerTextBuilder.append(remainingLabel, remainingStyle, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val timerStyle = TextAppearanceSpan(
                    context,
                    R.style.Text_h3_Bold_Explicit
                )
                timerTextBuilder.append(
                    " ${TimeUtils.formatTime(millisUntilFinished)}",
                    timerStyle,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                timerText.text = timerTextBuilder
            }
        }.start()
    }

    private fun showResendText(length: Int) {
        // Fills the resend message's format arguments, passing the code length in the second
        // position.
        resendText.text = context.getString(
            R.string.otp_resend_text,
            null,
            length
        )
    }
}
