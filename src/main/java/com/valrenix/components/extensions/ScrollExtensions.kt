package com.valrenix.components.extensions

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

/** Smoothly scrolls so that [view], a descendant at any depth, starts at the top of the scroll view. */
fun NestedScrollView.scrollToView(view: View) {
    val bounds = Rect()
    view.getDrawingRect(bounds)
    offsetDescendantRectToMyCoords(view, bounds)
    smoothScrollTo(0, bounds.top)
}

/** Same as [scrollToView]. */
fun NestedScrollView.scrollTo(view: View) = scrollToView(view)
