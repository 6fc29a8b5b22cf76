/*
 * Describes a stack container model. By default it fills its parent's width, wraps its content
 * height and lays children out vertically, with zero margin, padding and spacing. Only children
 * has no default and must always be supplied. scroll, params and visibility are fields added
 * beyond the inherited container members, and visibility defaults to true.
 */
package component

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import component2.BaseViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace

data class StatelessContainerStackComponentViewModel(
    override val key: String? = null,
    override val width: Int = MATCH_PARENT,
    override val height: Int = WRAP_CONTENT,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    override val orientation: Orientation = Orientation.vertical,
    override val children: List<BaseViewModel> ,
    override val decorator: BoxDecorator? = null,
    override val cornerRadius: CornerRadius = CornerRadius(),
    override val gravity: Gravity? = null,
    override val space: Int = 0,
    val scroll: Boolean = false,
    val params: Map<String, *>? = null,
    val visibility: Boolean = true,
) : BaseContainerViewModel()
