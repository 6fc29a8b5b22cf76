/*
 * Abstract container view model: open children, main axis, cross-axis count and spacings, plus a
 * private scroll flag.
 */
package app.ui.grid

import component2.BaseViewModel

abstract class ContainerModel(
    open val children: List<BaseViewModel> = emptyList(),
    private val scroll: Boolean = false,
    open val main_axies: Axis = Axis.vertical,
    open val cross_axis_count: Double = 0.0,
    open val main_spacing: Double = 0.0,
    open val cross_spacing: Double = 0.0,
) : BaseViewModel()
