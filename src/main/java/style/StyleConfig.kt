/*
 * Holds a component's style and behaviour settings as a BaseViewModel, defaulting to full width,
 * wrapped height, zero margin and padding, and default corners. The private background is exposed
 * only through decorator, and the text only through key.
 */
package style

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import component2.BaseViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace
import image.StatelessImageComponentViewModelModel
import io.reactivex.Observable
import typography.ColorStyle

class StyleConfig(
    private val text: String? = null,
    override val width: Int = MATCH_PARENT,
    override val height: Int = WRAP_CONTENT,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    private val background: BoxDecorator? = null,
    override val cornerRadius: CornerRadius = CornerRadius(),
    private val extras: Map<String, *>? = null,
    val onChange: ((Boolean) -> Unit)? = null,
    val primaryAction: StatelessImageComponentViewModelModel? = null,
    val secondaryAction: StatelessImageComponentViewModelModel? = null,
    val items: List<StatelessImageComponentViewModelModel>? = null,
    val visible: Observable<Boolean>? = null,
    val config: ColorStyle? = null,
) : BaseViewModel() {
    /**
     * Callers see the background solely as the base type's decorator, null when none was given.
     */
    override val decorator: BoxDecorator?
        get() = background
    /**
     * The text doubles as the key, so configs with equal text share a key, and no text gives a
     * null key.
     */
    override val key: String?
        get() = text
}
