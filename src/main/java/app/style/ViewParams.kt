/*
 * Holds layout and content settings for one view as an immutable BaseViewModel. Size, spacing,
 * corners, key and decorator fill the base class overrides. Titles, styles, extras, an optional
 * Observable of item maps and an onChange callback are kept as plain public values for the
 * component that reads them.
 */
package app.style

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import typography.ColorStyle
import component2.BaseViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace
import image.StatelessImageComponentViewModelModel
import io.reactivex.Observable

/**
 * Every parameter has a default, so callers name only what differs: ViewParams(title = "X") gets
 * MATCH_PARENT width, WRAP_CONTENT height, zero margin and padding, a default CornerRadius and
 * null for everything else.
 */
class ViewParams(
    private val tag: String? = null,
    override val width: Int = MATCH_PARENT,
    override val height: Int = WRAP_CONTENT,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),

    private val boxDecorator: BoxDecorator? = null,

    override val cornerRadius: CornerRadius = CornerRadius(),
    val extras: Map<String, *>? = null,
    val onChange: ((Map<String, *>) -> Unit)? = null,
    private val hint: String? = null,
    val subtitle: String? = null,
    val title: String? = null,
    val titleStyle: StatelessImageComponentViewModelModel? = null,
    val subtitleStyle: StatelessImageComponentViewModelModel? = null,
    val captionStyle: StatelessImageComponentViewModelModel? = null,
    val formatter: ColorStyle? = null,
    val items: Observable<Map<String, *>>? = null,
    private val entries: List<String>? = null,
) : BaseViewModel() {

    /**
     * The private tag and boxDecorator are exposed only as key and decorator, through BaseViewModel.
     */
    override val key: String? get() = tag

    override val decorator: BoxDecorator? get() = boxDecorator
}
