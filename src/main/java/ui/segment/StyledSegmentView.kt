/*
 * Draws a horizontal label segment from a LabelModel. When the model has text, the text sits
 * between two bars that share the model's size, side margins and background color. When the text
 * is empty, the whole view takes the model's size and background color instead. Missing background
 * colors fall back to black before parsing.
 */
package ui.segment

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.payments2.loadTypeface
import label.LabelModel

internal class StyledSegmentView(context: Context, val model: LabelModel): LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        if (model.text.isNotEmpty()) {
            setStyleView(model)
        } else {
            setStyleViewWithoutText(model)
        }
    }

    private fun setStyleView(label: LabelModel) {
        val leftBar = View(context)
        val rightBar = View(context)
        val labelView = TextView(context)
        labelView.text = label.text
        labelView.textSize = label.textStyle.fontSize
        labelView.typeface = loadTypeface(context, label.textStyle.fontWeight)
        labelView.setTextColor(Color.parseColor(label.textStyle.color))

        // Both bars share this one params object with weight 1, so they split leftover width
        // evenly; the text view keeps default params.
        val lp = LayoutParams(label.width, label.height, 1f)
        lp.setMargins(label.margin.left, 0, label.margin.right, 0)

        leftBar.layoutParams = lp
        rightBar.layoutParams = lp

        leftBar.setBackgroundColor(Color.parseColor(label.backgroundColor ?: "#000000"))
        rightBar.setBackgroundColor(Color.parseColor(label.backgroundColor ?: "#000000"))

        this.addView(leftBar)
        this.addView(labelView)
        this.addView(rightBar)
    }

    private fun setStyleViewWithoutText(label: LabelModel) {
        val lp = ViewGroup.LayoutParams(label.width, label.height)
        // Sets this view's own layout params to the model's size, adding no children.
        this.layoutParams = lp
        setBackgroundColor(Color.parseColor(label.backgroundColor ?: "#000000"))
    }
}
