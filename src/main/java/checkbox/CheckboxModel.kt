package checkbox

import android.view.ViewGroup
import component2.BaseViewModel
import component2.SpaceModelView
import component2.zeroSpace
import io.reactivex.Observable

/**
 * A checkbox drawn with the server's selected / unselected icons beside an optional child view.
 * checkState drives the shown state; changeListener gets the new state on each tap.
 */
data class CheckboxModel(
    val id: String? = null,
    override val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override val padding: SpaceModelView = zeroSpace(),
    override val margin: SpaceModelView = zeroSpace(),
    val checkState: Observable<Boolean>? = null,
    val changeListener: ((Boolean) -> Unit)? = null,
    val selectedCheckIcon: String = "",
    val unSelectedCheckIcon: String = "",
    val child: BaseViewModel? = null,
) : BaseViewModel() {
    override val key: String? get() = id
}
