/*
 * Container view model whose visibility is an Observable stream of Boolean, so it can change after
 * creation. No field has a default, so every value must be passed.
 */
package component

import component2.BaseViewModel
import io.reactivex.Observable

data class StateContainerComponentViewModel(
    override val key: String?,
    override val width: Int,
    override val height: Int,
    override val margin: component2.SpaceModelView,
    override val padding: component2.SpaceModelView,
    override val weight: Float,
    override val orientation: Orientation,
    override val children: List<BaseViewModel>,
    override val decorator: component2.BoxDecorator?,
    override val cornerRadius: component2.CornerRadius,
    override val gravity: Gravity?,
    override val space: Int,
    val scroll: Boolean,
    val visibility: Observable<Boolean>?,

) : BaseContainerViewModel()
