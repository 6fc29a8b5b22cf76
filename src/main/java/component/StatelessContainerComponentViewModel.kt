/*
 * Container view model with settings fixed at construction. Its defaults give a full-width,
 * content-height vertical column with zero margin and padding, no decorator, no gravity, no
 * spacing, no scrolling, and visible.
 */
package component

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import component2.BaseViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace

/**
 * The superclass is built with no arguments, so the overridden properties here are the ones that
 * hold the actual values.
 */
data class StatelessContainerComponentViewModel(
        override val key: String? = null,
        override val width: Int = MATCH_PARENT,
        override val height: Int = WRAP_CONTENT,
        override val margin: SpaceModelView = zeroSpace(),
        override val padding: SpaceModelView = zeroSpace(),
        override val weight: Float = 0F,
        override val orientation: Orientation = Orientation.vertical,
        override val children: List<BaseViewModel>,
        override val decorator: BoxDecorator? = null,
        override val cornerRadius: CornerRadius = CornerRadius(),
        override val gravity: Gravity? = null,
        override val space: Int = 0,
        val scroll : Boolean = false,
        val params: Map<String,Any?>? = null,
        val visibility : Boolean = true
) : BaseContainerViewModel()
