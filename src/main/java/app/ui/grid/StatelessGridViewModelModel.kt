/*
 * Immutable grid view model that overrides the inherited layout properties with constructor
 * values, defaulting to full width, content height, no spacing and a vertical main axis.
 */
package app.ui.grid

import android.view.ViewGroup
import component2.BaseViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace

/**
 * The base constructor gets no arguments, so its private scroll stays false; this class's own
 * scroll defaults to true.
 */
data class StatelessGridViewModelModel(
        override val key: String? = null,
        override val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        override val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        override val margin: SpaceModelView = zeroSpace(),
        override val padding: SpaceModelView = zeroSpace(),
        override val decorator: BoxDecorator? = null,
        override val cornerRadius: CornerRadius = CornerRadius(),
        override val children: List<BaseViewModel>,
        val scroll: Boolean = true,
        override val main_axies: Axis = Axis.vertical,
        override val cross_axis_count: Double = 0.0,
        override val main_spacing: Double = 0.0,
        override val cross_spacing: Double = 0.0,
) : ContainerModel()
