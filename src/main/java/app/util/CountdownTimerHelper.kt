package app.util

import android.os.CountDownTimer

/**
 * Wraps an Android CountDownTimer so it can be started, cancelled and queried, with optional tick,
 * start, finish and cancel callbacks. The timer field doubles as the running flag: start creates a
 * timer only when none exists, and finishing or cancelling clears it, so start can be called again
 * afterwards. onStarted fires once per run, on the first tick, and onCancelled fires only when
 * cancel comes after that first tick.
 */
class CountdownTimerHelper<T> @JvmOverloads constructor(
    private val seconds: Int,
    private val intervalMillis: Long = 1000L,
    private var onTick: ((Long) -> Unit)? = null,
    private var onFinish: (() -> Unit)? = null,
    private var onStarted: ((Int) -> Unit)? = null,
    private val onCancelled: (() -> Unit)? = null
) {
    private var timer: CountDownTimer? = null
    private var pendingValue: T? = null
    private var currentValue: T? = null
    private var tickStarted = false

    fun getSeconds(): Int = seconds

    /**
     * Negative seconds clamp to zero; the product is a Long, so for example 30 seconds gives 30000
     * ms.
     */
    fun getTotalMillis(): Long = seconds.coerceAtLeast(0) * 1000L

    fun getOnTick(): ((Long) -> Unit)? = onTick

    fun getOnFinish(): (() -> Unit)? = onFinish

    fun getOnStarted(): ((Int) -> Unit)? = onStarted

    fun isRunning(): Boolean = timer != null

    fun setOnFinish(onFinish: (() -> Unit)?) {
        this.onFinish = onFinish
    }

    fun setOnStarted(onStarted: ((Int) -> Unit)?) {
        this.onStarted = onStarted
    }

    fun setOnTick(onTick: ((Long) -> Unit)?) {
        this.onTick = onTick
    }

    fun start(): CountdownTimerHelper<T> {
        if (timer == null) {
            tickStarted = false
            timer = object : CountDownTimer(getTotalMillis(), intervalMillis) {
                override fun onFinish() {
                    this@CountdownTimerHelper.onFinish?.invoke()
                    timer = null
                }

                override fun onTick(millisUntilFinished: Long) {
                    // tickStarted is reset in start, so each run reports onStarted once and passes
                    // it the configured seconds.
                    if (!tickStarted) {
                        tickStarted = true
                        this@CountdownTimerHelper.onStarted?.invoke(seconds)
                    }
                    this@CountdownTimerHelper.onTick?.invoke(millisUntilFinished)
                }
            }
            currentValue = pendingValue
            pendingValue = null
            timer?.start()
        }
        return this
    }

    /**
     * Returns true only if a timer was active at the time of the call.
     */
    fun cancel(): Boolean {
        val cancelled = timer != null
        if (timer != null) {
            timer?.cancel()
            timer = null
            if (tickStarted) {
                onCancelled?.invoke()
            }
        }
        return cancelled
    }
}
