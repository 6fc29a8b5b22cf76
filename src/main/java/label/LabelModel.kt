package label

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import component2.BaseViewModel
import component2.BoxDecorator
import component2.SpaceModelView
import component2.zeroSpace
import typography.TextStyle

/**
 * A plain text label of a screen: its text, how it is drawn, and the color of the bars or block
 * drawn around it (black when null).
 */
data class LabelModel(
    override val key: String? = null,
    override val width: Int = MATCH_PARENT,
    override val height: Int = WRAP_CONTENT,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    override val decorator: BoxDecorator? = null,
    val text: String = "",
    val textStyle: TextStyle = TextStyle(),
    val backgroundColor: String? = null
) : BaseViewModel()
