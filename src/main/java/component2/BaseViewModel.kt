/*
 * Supplies shared layout defaults for view models: full width, wrap-content height, zero weight
 * and spacing, no decorator and square corners.
 */
package component2

import android.view.ViewGroup.LayoutParams

abstract class BaseViewModel {
    open val key: String? = null
    open val weight: Float = 0f
    open val width = LayoutParams.MATCH_PARENT
    open val height = LayoutParams.WRAP_CONTENT
    open val margin = zeroSpace()
    open val padding = zeroSpace()
    open val decorator:BoxDecorator? = null
    open val cornerRadius = CornerRadius()
}
