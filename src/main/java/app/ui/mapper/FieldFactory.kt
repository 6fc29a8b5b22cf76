/*
 * Builds a loader model from a view description, making its visibility either a constant or a
 * stream tied to screen state. The choice mirrors the button mapper: a String "visibility" with
 * braced tokens plus a state holder selects the bound builder, and anything else selects the fixed
 * one.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.screen.model.ViewDto
import component2.zeroSpace
import components.LoaderModel
import io.reactivex.Observable
import app.state.StateHolder

fun ViewDto.createLoader(
    stateSubject: StateHolder<Map<String, Any?>>?
): LoaderModel {

    val panelAttributes = PanelAttributes(attributes)
    val visibilityBinding =
        attributes["visibility"] as? String
    val bindingTokens =
        visibilityBinding?.let(String::extractBracedTokens)

    return if (bindingTokens.isNullOrEmpty() || stateSubject == null) {
        buildLoader(
            view = this,
            panelAttributes = panelAttributes
        )
    } else {
        buildLoaderWithState(
            view = this,
            panelAttributes = panelAttributes,
            stateSubject = stateSubject
        )
    }
}

/**
 * Only reached with a non-empty token list, so getVisibilityBinding returns a stream here.
 */
private fun buildLoaderWithState(
    view: ViewDto,
    panelAttributes: PanelAttributes,
    stateSubject: StateHolder<Map<String, Any?>>
): LoaderModel {

    return LoaderModel(
        key = view.key,
        width = view.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = view.margin?.toInsets() ?: zeroSpace(),
        padding = view.padding?.toInsets() ?: zeroSpace(),
        title = panelAttributes.title,
        subtitle = panelAttributes.message,
        visible = panelAttributes.getVisibilityBinding(stateSubject)
    )
}

private fun buildLoader(
    view: ViewDto,
    panelAttributes: PanelAttributes
): LoaderModel {

    // Emits one constant value; a String visibility that reaches this builder counts as visible,
    // because isVisible only accepts Booleans.
    return LoaderModel(
        key = view.key,
        width = view.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = view.margin?.toInsets() ?: zeroSpace(),
        padding = view.padding?.toInsets() ?: zeroSpace(),
        title = panelAttributes.title,
        subtitle = panelAttributes.message,
        visible = Observable.just(panelAttributes.isVisible)
    )
}
