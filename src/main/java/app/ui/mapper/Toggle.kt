/*
 * Builds a web view model from a ViewDto. When the DTO has an onChange map, it also adds a
 * callback that copies each reported URL into the parent state. Height and width default to
 * MATCH_PARENT, a missing margin or padding becomes zeroSpace, and the initial URL comes from
 * InitialUrlHolder.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.payments2.putAllNested
import app.screen.model.ViewDto
import app.state.StateHolder
import component2.zeroSpace
import ui.widget.StatelessWebViewComponentViewModel

private fun buildWebView(
    viewDto: ViewDto,
    attributes: InitialUrlHolder,
    parentState: StateHolder<Map<String, Any?>>?
): StatelessWebViewComponentViewModel {
    val height = viewDto.height ?: ViewGroup.LayoutParams.MATCH_PARENT
    val width = viewDto.width ?: ViewGroup.LayoutParams.MATCH_PARENT
    val margin = viewDto.margin?.toInsets() ?: zeroSpace()
    val padding = viewDto.padding?.toInsets() ?: zeroSpace()

    // Without onChange the model gets a null callback, so URL changes are not written anywhere.
    val wrapperEvent = viewDto.onChange?.let { onChange ->
        urlListener(onChange, parentState)
    }
    return StatelessWebViewComponentViewModel(
        key = viewDto.key,
        height = height,
        width = width,
        margin = margin,
        padding = padding,
        onChange = wrapperEvent,
        initial_url = attributes.initialUrl
    )
}

private fun urlListener(onChange: Map<String, Any>, parentState: StateHolder<Map<String, Any?>>?): (String) -> Unit {
    // The checks run on every callback, not once at creation. The call does nothing when url is
    // missing, has no braced tokens, or parentState is null; otherwise it writes the reported
    // string under those tokens.
    return {
        if (onChange.containsKey("url")) {
            val url = onChange.get("url")?.toString() ?: ""
            val tokens = url.extractBracedTokens()
            if (tokens.isNotEmpty()) {
                // update parent state property
                if (parentState != null) {
                    // Emits a new map from the holder.
                    parentState.emitNested(tokens, it)
                }
            }
        }
    }
}

fun ViewDto.createWebView(
    parentState: StateHolder<Map<String, Any?>>?
): StatelessWebViewComponentViewModel {
    val attributes = InitialUrlHolder(attrs = this.attributes)
    return buildWebView(this, attributes, parentState)
}
