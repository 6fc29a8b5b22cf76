/*
 * Immutable model for a text component built from styled runs, with its own defaults for key,
 * size, spacing, alignment and decorator.
 */
package app.ui.components

import android.view.ViewGroup
import component2.BoxDecorator
import component2.SpaceModelView
import component2.zeroSpace
import typography.TextAlign

/**
 * textList is the only parameter with no default, so every instance must be given its runs.
 */
data class StatelessSpanTextComponentViewModelModel(
    override val key: String? = null,
    override val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    override val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    override val textAlign: TextAlign = TextAlign.left,
    override val decorator: BoxDecorator? = null,
    val textList: List<SpanText>
) : ComponentBase()
