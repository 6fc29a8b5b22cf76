/*
 * A RecyclerView whose measured height is capped at seven twentieths (35%) of the screen height,
 * less its own top and bottom margins. The AT_MOST spec lets shorter content wrap. In the layout
 * editor it uses a fixed 200dp cap instead.
 */
package com.jalnoria.eber.refactor.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class HalfHeightRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val height = if (isInEditMode) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                200F,
                context.resources.displayMetrics
            ).roundToInt()
        } else {
            // For example, a 2000px screen with 16px top and bottom margins gives 700-16-16=668px
            // as the cap.
            context.resources.displayMetrics.heightPixels * 7 / 20 - ((this.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.topMargin ?: 0) - ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }
        super.onMeasure(
            widthSpec,
            MeasureSpec.makeMeasureSpec(
                height,
                MeasureSpec.AT_MOST
            )
        )
    }
}
