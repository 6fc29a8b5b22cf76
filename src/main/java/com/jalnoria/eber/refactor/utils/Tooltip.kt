/*
 * Shows a wrap-content popup of HTML-formatted text anchored below a parent view, and fades it in
 * when shown. Tapping the popup, or pressing down on the optional extra view, dismisses it and
 * notifies the TooltipActions listener. Each call builds a new PopupWindow and binding, and
 * Tooltip keeps no state between calls.
 */
package com.jalnoria.eber.refactor.utils

import android.content.Context
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import app.ui.binding.TooltipRideryLayoutBinding

class Tooltip {
    private fun getWindowManager(context: Context): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun showRideryTooltip(view: View? = null, parentView : View, text: String, action: TooltipActions) {
        val context = parentView.context
        val popupWindow = PopupWindow(context)
        val binding = TooltipRideryLayoutBinding.inflate(LayoutInflater.from(context))

        popupWindow.apply {
            contentView = binding.root
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            elevation = 0f
            // Clearing the background leaves only the inflated layout's own background visible.
            setBackgroundDrawable(null)
        }
        binding.apply {
            // Parses the text as HTML, so callers can pass inline markup.
            this.tooltipText.text = Html.fromHtml(text)
        }

        //Animation phase
        val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
        }
        val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 300L
            interpolator = AccelerateInterpolator()
        }

        val location = IntArray(2)
        parentView.getLocationOnScreen(location)

        val displayMetrics = DisplayMetrics()
        getWindowManager(context).defaultDisplay.getMetrics(displayMetrics)

        // The optional view is shown, and its listener returns true only for ACTION_DOWN. That
        // consumes the press, and every other touch action passes through unhandled.
        view?.visibility =  View.VISIBLE
        view?.setOnTouchListener { v, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                popupWindow.contentView.startAnimation(fadeOut)
                popupWindow.dismiss()
                action.onTooltipClicked()
                true
            } else false
        }

        // Tapping the tooltip itself dismisses it the same way and fires the same callback.
        binding.root.setOnClickListener {
            popupWindow.contentView.startAnimation(fadeOut)
            popupWindow.dismiss()
            action.onTooltipClicked()
        }

        popupWindow.contentView.startAnimation(fadeIn)
        // Anchors the popup below the parent's bottom-left corner, shifted 5 pixels left with no
        // vertical offset.
        popupWindow.showAsDropDown(parentView,-5,0)
    }

    interface TooltipActions {
        fun onTooltipClicked()
    }
}
