/*
 * Shows or hides a loader view and, one second after each change, runs a transition on
 * loaderContainer between two scenes: to the final scene after showing and back to the initial
 * scene after hiding.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
class YunoLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs) {
    /**
     * Passing this as root attaches the layout to this view and returns this view, so
     * loaderContainer is looked up inside it.
     */
    private val loaderView: View = inflate(context, R.layout.loader_progress_view, this)
    private val loaderContainer: LinearLayout = loaderView.findViewById(R.id.loaderContainer)
    private val initScene: Scene = Scene.getSceneForLayout(loaderContainer, R.layout.loader_init_state, context)
    private val finalScene: Scene = Scene.getSceneForLayout(loaderContainer, R.layout.loader_final_state, context)
    private var transition: Transition = TransitionInflater.from(context).inflateTransition(R.transition.loader_transition)

    private fun hideLoader() {
        visibility = View.GONE
        // The reset runs while the view is GONE, so the next show starts from the initial scene.
        // Pending posts are never removed, so each call's transition still runs, in call order.
        Handler(Looper.getMainLooper()).postDelayed({ TransitionManager.go(initScene, transition) }, 1000)
    }

    private fun showLoader() {
        visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({ TransitionManager.go(finalScene, transition) }, 1000)
    }

    /**
     * Sets the animation to visible or hidden state
     */
    fun setState(visible: Boolean) {
        if (visible) showLoader() else hideLoader()
    }
}
