package app.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.c_2

/** Shows the animated drawable [resId], starts it and restarts it from the registered callback. */
internal fun ImageView.setAnimatedVectorResource(@DrawableRes resId: Int): c_2? {
    val avd = c_2.a(context, resId)
    if (avd != null) {
        // The callback restarts the drawable, so it repeats.
        avd.b(object : androidx.vectordrawable.graphics.drawable.b_2() {
            override fun b(drawable: Drawable) {
                // Posted so start() runs after the callback has returned.
                post { avd.start() }
            }
        })
    }
    // When the resource yields no drawable, this clears the image and null is returned.
    setImageDrawable(avd)
    avd?.start()
    return avd
}
