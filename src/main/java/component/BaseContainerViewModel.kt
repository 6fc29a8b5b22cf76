/*
 * Abstract base for container view models that lay out children by orientation, gravity and
 * spacing.
 */
package component

import component2.BaseViewModel

abstract class BaseContainerViewModel(
    open val children: List<BaseViewModel> = emptyList(),
    open val orientation: Orientation = Orientation.vertical,
    open val gravity: Gravity? = null,
    open val space: Int = 0,
    private val scroll: Boolean = false,
) : BaseViewModel()
