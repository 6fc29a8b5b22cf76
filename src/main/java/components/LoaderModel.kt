package components

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import component2.BaseViewModel
import component2.SpaceModelView
import component2.zeroSpace
import io.reactivex.Observable

/**
 * A loading indicator with a bold [title] over a [subtitle]; [visible], when given, shows and
 * hides it while its view is started.
 */
class LoaderModel(
    override val key: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val visible: Observable<Boolean>? = null,
    override val width: Int = MATCH_PARENT,
    override val height: Int = WRAP_CONTENT,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
) : BaseViewModel()
