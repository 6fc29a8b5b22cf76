/*
 * Describes an image component: its size, weight, spacing and decoration come from the shared base
 * model, and it adds an optional click action, a screen state holder and an image source given as
 * a URL or a resource id. It shows the bundled placeholder drawable by default, and its width
 * defaults to filling the parent and its height to wrapping content.
 */
package image

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import component2.ActionModel
import component2.BaseViewModel
import component2.BoxDecorator
import component2.SpaceModelView
import component2.zeroSpace
import com.ridery.R
import app.state.StateHolder

data class StatelessImageComponentViewModelModel(
    override val key: String? = null,
    override val width: Int = MATCH_PARENT,
    override val height: Int = WRAP_CONTENT,
    override val weight: Float = 0F,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    override val decorator: BoxDecorator? = null,
    val clickEvent: ActionModel? = null,
    val screenState: StateHolder<Map<String, Any?>>? = null,
    val resourceUrl: String? = null,
    val resourceId: String? = null,
    val placeholder: Int = R.drawable.placeholder_image
) : BaseViewModel()
