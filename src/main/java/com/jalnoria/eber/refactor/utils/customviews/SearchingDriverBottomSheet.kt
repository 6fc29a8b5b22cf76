/*
 * Shows a driver-search sheet in which a Lottie animation runs through three timed stages, each
 * paired with its own progress bar and label text. setMarker starts a stage by widening the
 * animation's max frame and recording an AnimationState. From then on, the animator update
 * listener drives onFrameDrawn on every frame. onFrameDrawn fills the current bar, moves the
 * loop's start frame forward once playback passes the stage's min frame, and starts the next stage
 * when the current one expires. The shared currentMarkerIndex picks the marker, the bar and the
 * label together.
 */
package com.jalnoria.eber.refactor.utils.customviews

import android.content.res.ColorStateList
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.jalnoria.eber.fragments.BaseContentBottomSheet
import com.jalnoria.eber.refactor.utils.lerp
import com.ridery.R
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class SearchingDriverBottomSheet : BaseContentBottomSheet {
    // Frame range of the animation and how long it is played
    private data class AnimationMarker(
        val minFrame: Int,
        val maxFrame: Int = -1,
        val durationMs: Long = TimeUnit.HOURS.toMillis(1),
        val reverseLoop: Boolean = false
    ) {
        override fun toString() = "Marker[$minFrame, $maxFrame]"
    }

    // Animation state used during frame update (data class)
    private data class AnimationState(
        val marker: AnimationMarker,
        val minFrame: Int,
        val maxFrame: Int,
        val startingTime: Long = SystemClock.elapsedRealtime()
    ) {
        /**
         * Share of the stage's duration that has passed, capped at 1; for example, 1.5 s into a 3
         * s stage gives 0.5.
         */
        val currentFraction
            get(): Float {
                val elapsed = (SystemClock.elapsedRealtime() - startingTime).toFloat()
                return min(elapsed / marker.durationMs, 1.0F)
            }

        val elapsedTimeInSeconds
            get() = (SystemClock.elapsedRealtime() - startingTime) / 1000.0

        /**
         * A negative duration never expires; the default one-hour duration only expires after an
         * hour.
         */
        val hasExpired
            get() =
                marker.durationMs >= 0 && (SystemClock.elapsedRealtime() - startingTime >= marker.durationMs)

        /**
         * Maps the animator's fraction into this state's minFrame..maxFrame range through lerp.
         */
        fun frame(fraction: Float) = lerp(minFrame, maxFrame, fraction)

        /**
         * True once the loop start has been moved to the marker's own minFrame, so onFrameDrawn
         * stops adjusting it.
         */
        val minFrameUpdated
            get() = minFrame == marker.minFrame

        override fun toString() = "Range[$minFrame, $maxFrame]"
    }

    /**
     * Bars use a 0..1000 scale, set in onCustomizeContent, so a fraction of 0.5 gives progress
     * 500; the tint's alpha passes through lerp(30, 255, fraction) as well.
     */
    private fun ProgressBar.setProgressBarFraction(fraction: Float) {
        progressTintList = progressColor.withAlpha(lerp(30, 255, fraction).toInt())
        progress = (1_000 * fraction).toInt()
    }

    private fun onFrameDrawn(frameFraction: Float) {
        // The last bar has no fixed duration, so it approaches full asymptotically
        val barFraction = when (currentMarkerIndex < progressBarViews.lastIndex) {
            true -> state.currentFraction
            // With t in seconds, t = 1 gives 1 - 1/1.2 ≈ 0.17, and t = 10 gives about 0.58; the
            // value keeps rising without reaching 1.
            false -> 1 - 1 / lastBarRateFactor.pow(state.elapsedTimeInSeconds.pow(lastBarRateTimeFactor))
        }.toFloat()
        progressBarViews[currentMarkerIndex].setProgressBarFraction(barFraction)

        // Advances only while a later marker exists, so the last stage is never left; the close
        // button is made visible once the first stage ends.
        if (state.hasExpired && currentMarkerIndex < timeMarkers.lastIndex) {
            Log.d("SearchingDriverSheet", "animation mark ended: $currentMarkerIndex")
            setMarker(timeMarkers[++currentMarkerIndex])
            actionButton.visibility = View.VISIBLE
        } else when {
            // While the range still starts at the previous stage's min frame, playback runs on
            // from there until the frame passes the new marker's minFrame. Only then is the loop
            // start raised, so later loops repeat just this stage's segment.
            state.minFrameUpdated || state.frame(frameFraction) <= state.marker.minFrame -> Unit
            else -> {
                state = state.copy(minFrame = state.marker.minFrame)
                animationView.setMinFrame(state.minFrame)

                Log.d("SearchingDriverSheet", "Frame Range: $state")

                when (state.marker.reverseLoop) {
                    true -> animationView.repeatMode = LottieDrawable.REVERSE
                    false -> animationView.repeatMode = LottieDrawable.RESTART
                }
            }
        }
    }

    private lateinit var animationView: LottieAnimationView
    private lateinit var labelView: TextView
    private lateinit var progressBarViews: List<ProgressBar>
    private lateinit var actionButton: Button
    private lateinit var progressColor: ColorStateList
    var onCancel: Runnable = Runnable {}
    private var currentMarkerIndex = 0
    /**
     * Set by setMarker so that listener callbacks arriving while the frame range changes are
     * skipped.
     */
    private var ignoreListener = false

    private val progressTextRes: List<Int> = listOf(
        R.string.text_search_driver_1,
        R.string.text_search_driver_2,
        R.string.text_search_driver_3
    )

    private var image: String = ""

    /**
     * Both constructors use the same layout and make the sheet non-cancelable, so it closes only
     * through dismiss or the button.
     */
    constructor(activity: AppCompatActivity, image: String) : super(activity) {
        setContent(R.layout.layout_driver_search)
        setCancelable(false)
        this.image = image
    }

    constructor(fragment: Fragment, image: String) : super(fragment) {
        setContent(R.layout.layout_driver_search)
        setCancelable(false)
        this.image = image
    }

    /**
     * An empty image string hides the image view; otherwise Glide loads it.
     */
    private fun setImagePublicity() {
        if (image.isEmpty()) {
            binding.image.visibility = View.GONE
        } else {
            binding.image.visibility = View.VISIBLE
            Glide
                .with(context)
                .load(image)
                .into(binding.image)
        }
    }

    /**
     * The new state keeps the current min frame, so playback continues from the old loop start.
     * For example, moving to the second marker gives the range 97..626 until onFrameDrawn raises
     * the start to 428.
     */
    private fun setMarker(marker: AnimationMarker) {
        ignoreListener = true

        val minFrame = state.minFrame
        // A negative maxFrame means the end of the animation: max progress is set to 1 and its
        // frame count is read back.
        val maxFrame = marker.maxFrame.takeUnless { it < 0 }?.also {
            animationView.setMaxFrame(it)
        } ?: run {
            animationView.setMaxProgress(1.0F)
            animationView.maxFrame.toInt()
        }
        // The following steps fill the previous stage's bar and set the label; both lists are
        // indexed by currentMarkerIndex, so each needs at least as many entries as timeMarkers.
        state = AnimationState(marker, minFrame, maxFrame)

        ignoreListener = false

        // set previous bar
        if (currentMarkerIndex > 0) {
            progressBarViews[currentMarkerIndex - 1].setProgressBarFraction(1.0F)
        }

        // update label
        labelView.setText(progressTextRes[currentMarkerIndex])

        Log.d("SearchingDriverSheet", "Frame Range: $state, Desired: $marker")
    }

    /**
     * The last marker keeps the defaults: maxFrame -1 and a one-hour duration.
     */
    private val timeMarkers: List<AnimationMarker> = listOf(
        AnimationMarker(97, 192, durationMs = TimeUnit.SECONDS.toMillis(3)),
        AnimationMarker(428, 626, durationMs = TimeUnit.SECONDS.toMillis(7)),
        AnimationMarker(1020, 1342)
    )

    /**
     * Placeholder whose min frame 0 becomes the first stage's start, so the first stage plays
     * 0..192 before it loops 97..192.
     */
    private var state: AnimationState = AnimationState(
        AnimationMarker(0, 1), 0, 1
    )

    private val lastBarRateFactor = 1.2
    private val lastBarRateTimeFactor = 0.6795704571147613


    /**
     * The views, colour and labelView must be assigned before setMarker runs, since it uses
     * animationView, progressBarViews and labelView. The listener is added only after the first
     * marker is set.
     */
    override fun onCustomizeContent(content: View) {
        binding.dragHandle.visibility = View.GONE

        binding.text = ""
        setBackgroundTint(ContextCompat.getColor(context, R.color.ridery_light_gray_50))
        progressColor = ContextCompat.getColorStateList(context, R.color.ridery_black)!!
        labelView = content.findViewById(R.id.tvLabel)
        setImagePublicity()
        progressBarViews = listOf(
            content.findViewById<ProgressBar>(R.id.progressBar1),
            content.findViewById<ProgressBar>(R.id.progressBar2),
            content.findViewById<ProgressBar>(R.id.progressBar3)
        ).onEach {
            it.progressTintList = progressColor

            it.max = 1000
            it.progress = 0
        }

        actionButton = content.findViewById(R.id.btnClose)
        // Dismisses before running onCancel; dismissing also stops the animation through the
        // listener below.
        actionButton.setOnClickListener {
            this.dismiss()
            onCancel.run()
        }
        this.setOnDismissListener {
            animationView.cancelAnimation()
        }

        animationView = content.findViewById(R.id.animationView)
        animationView.repeatMode = LottieDrawable.RESTART
        setMarker(timeMarkers[currentMarkerIndex])
        // Every animation frame goes to onFrameDrawn unless ignoreListener is set.
        animationView.addAnimatorUpdateListener {
            when {
                ignoreListener -> Unit
                else -> onFrameDrawn(it.animatedFraction)
            }
        }
    }
}
