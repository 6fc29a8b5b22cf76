package typography

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace
import io.reactivex.Observable

/**
 * A label whose text (a string or an i18n key) comes from a stream; null means no text updates.
 */
data class ObservableLabel(
    override val key: String? = null,
    override val width: Int = MATCH_PARENT,
    override val height: Int = WRAP_CONTENT,
    override val weight: Float = 0f,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    override val decorator: BoxDecorator? = null,
    override val cornerRadius: CornerRadius = CornerRadius(),
    override val textStyle: TextStyle = TextStyle(),
    override val textAlign: TextAlign = TextAlign.left,
    val text: Observable<String>? = null
) : Label()
