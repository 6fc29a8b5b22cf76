/*
 * BottomSheetBehavior whose dragging stays off unless a touch starts on a registered view. On
 * ACTION_DOWN, the first registered view under the finger decides isDraggable. On ACTION_UP,
 * dragging is turned off and the recorded RecyclerView touch is cleared. Every event is then
 * passed to the base behaviour.
 */
package com.jalnoria.eber.refactor.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.roundToInt

class CustomDragBottomSheetBehaviour<V : View> : BottomSheetBehavior<V> {

    private var dragInfo: NestedDragInfo? = null
    /**
     * Insertion order decides which of several overlapping views counts, since only the first hit
     * is used; adding a view twice has no effect.
     */
    private val draggableViews = LinkedHashSet<View>()

    constructor() {
        isDraggable = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isDraggable = false
    }

    private data class NestedDragInfo(val view: View, val pointY: Int) {
        /**
         * Positive when the pointer is below the recorded Y: with a recorded 400 and an event at
         * 380, the result is -20, an upward move.
         */
        fun directionY(event: MotionEvent): Int = event.y.roundToInt() - pointY
    }

    fun addDraggableView(view: View) {
        draggableViews.add(view)
    }

    fun removeDraggableView(view: View) {
        draggableViews.remove(view)
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                var newDraggable = false
                // only the first draggable view under the touch point decides
                for (view in draggableViews) {
                    if (!parent.isPointInChildBounds(view, event.x.roundToInt(), event.y.roundToInt())) continue
                    if (view is RecyclerView) {
                        dragInfo = NestedDragInfo(view, event.y.roundToInt())
                    }
                    // A RecyclerView under the finger allows dragging only while the sheet is half
                    // expanded, and any other registered view always allows it; if no registered
                    // view is hit, dragging turns off.
                    if (view !is RecyclerView || state == STATE_HALF_EXPANDED) {
                        newDraggable = true
                    }
                    break
                }
                if (isDraggable != newDraggable) isDraggable = newDraggable
            }
            MotionEvent.ACTION_UP -> {
                if (!isDraggable) return@onInterceptTouchEvent super.onInterceptTouchEvent(
                    parent,
                    child,
                    event
                )
                // Dragging goes back off after each gesture, so the next gesture must again start
                // on a registered view.
                isDraggable = false
                dragInfo = null
            }
        }
        return super.onInterceptTouchEvent(parent, child, event)
    }

    /**
     * Re-anchors the recorded RecyclerView touch at this event's Y and keeps its view; it does
     * nothing when no touch is recorded, and it returns null in every case.
     */
    private fun onInterceptRecyclerViewTouchDownEvent(event: MotionEvent): Boolean? {
        dragInfo?.let {
            dragInfo = NestedDragInfo(it.view, event.y.roundToInt())
            // the state is read but its value is not used
            state
            state
        }
        return null
    }
}
