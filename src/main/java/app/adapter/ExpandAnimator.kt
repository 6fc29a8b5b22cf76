/*
 * Moves a service row between collapsed (0) and expanded (1). Expanding first notifies the
 * adapter's change listener with the row's service and its current schedule flag. The target state
 * is then applied to the layout at once, while a ValueAnimator reports intermediate values to the
 * holder's animation listener.
 */
package app.adapter

import app.adapter.VehicleSelectAdapter.ServiceViewHolder
import android.animation.ValueAnimator
import android.view.ViewGroup

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import kotlin.math.roundToLong

class ExpandAnimator(
    private val adapter: VehicleSelectAdapter,
    private val holder: ServiceViewHolder
) : (Boolean) -> Unit {

    override fun invoke(expanded: Boolean) {
        if (expanded) {
            adapter.onServiceChangedListener(holder.serviceType, holder.viewModel.scheduleTripLive.value == true)
        }

        val targetFraction = if (expanded) 1.0f else 0.0f
        // Start from the running animation's value, if any
        val currentFraction = holder.animator?.takeIf(ValueAnimator::isRunning)?.let { it.animatedValue as Float } ?: (1.0f - targetFraction)

        // Shorten the duration to the progress of an interrupted animation
        val animationDuration = holder.animator?.run {
            // A running animator has its fraction read and is then cancelled, so a 300 ms duration
            // cut at fraction 0.4 gives 120 ms. A finished animator gives the full duration, and
            // no animator at all gives 0.
            val runningFraction = if (isRunning) {
                animatedFraction.also { cancel() }
            } else {
                1.0f
            }
            (adapter.getAnimationDuration() * runningFraction).roundToLong()
        } ?: 0L

        if (animationDuration > 0L) {
            TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, AutoTransition())
        }

        holder.applyGuidelineFraction(targetFraction)
        holder.binding.expandableSection.scaleY = targetFraction

        ValueAnimator.ofFloat(currentFraction, targetFraction).apply {
            duration = animationDuration
            addUpdateListener { updateAnimatedFraction(holder, it) }
            // A zero-duration animator is still stored on the holder but never started, so the
            // next toggle finds it not running and gets the full duration.
            if (animationDuration > 0) start() else holder.animationListener(targetFraction)
        }.also { holder.animator = it }
    }

    private fun updateAnimatedFraction(holder: ServiceViewHolder, valueAnimator: ValueAnimator) {
        holder.animationListener(valueAnimator.animatedValue as Float)
    }
}
