package components

import component2.BaseViewModel
import component2.SpaceModelView
import component2.zeroSpace
import io.reactivex.Observable

/**
 * A waiting indicator with a title and a subtitle line. visible drives its visibility; a loader
 * whose visibility is not bound to the state gets a stream of its one fixed value.
 */
data class LoaderModel(
    override val key: String? = null,
    override val width: Int = -1,
    override val height: Int = -2,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    val title: String? = null,
    val subtitle: String? = null,
    val visible: Observable<Boolean>? = null,
) : BaseViewModel()
