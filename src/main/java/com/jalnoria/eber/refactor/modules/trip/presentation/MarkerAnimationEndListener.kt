/*
 * Animator listener whose end callback just runs the adapter's default handling.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MarkerAnimationEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
