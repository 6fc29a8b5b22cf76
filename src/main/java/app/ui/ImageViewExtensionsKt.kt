/*
 * Plays an animated vector drawable on an ImageView in an endless loop.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/** Shows the animated drawable [resId], starts it and restarts it from the registered callback. */
internal fun ImageView.setAnimatedVectorResource(@DrawableRes resId: Int): AnimatedVectorDrawableCompat? {
    val avd = AnimatedVectorDrawableCompat.create(context, resId)
    if (avd != null) {
        avd.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                // The restart is posted to the view's queue rather than run inside the end
                // callback, so it happens after the current end event finishes.
                post { avd.start() }
            }
        })
    }
    // Runs even when create returned null, which clears the image.
    setImageDrawable(avd)
    avd?.start()
    return avd
}
