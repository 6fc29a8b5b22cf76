package radiogroup

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import component.Orientation
import component2.BaseViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace
import io.reactivex.Observable

/**
 * An option group whose visibility follows a stream; null leaves it visible.
 */
data class ContainerModel(
    override val key: String? = null,
    override val width: Int = MATCH_PARENT,
    override val height: Int = WRAP_CONTENT,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    override val decorator: BoxDecorator? = null,
    override val cornerRadius: CornerRadius = CornerRadius(),
    override val orientation: Orientation = Orientation.vertical,
    override val radioPosition: CheckPosition = CheckPosition.left,
    override val components: List<BaseViewModel> = emptyList(),
    override val keySelected: String? = null,
    val visible: Observable<Boolean>? = null
) : ContainerWrapper()
