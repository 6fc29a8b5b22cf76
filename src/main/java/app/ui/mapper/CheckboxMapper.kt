/*
 * Maps a checkbox view DTO to a CheckboxModel. CheckboxAttributes supplies the icons, child and
 * checked stream, and the DTO supplies the key, size and insets. The event map becomes a listener
 * that writes each new checked value back into the state holder. Without a state holder, the model
 * gets no checked stream and its listener writes nothing.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.payments2.putAllNested
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import checkbox.CheckboxModel
import component2.zeroSpace
import app.state.StateHolder

fun ViewDto.toCheckbox(
    stateHolder: StateHolder<Map<String, Any?>>?,
    styleRefs: List<StyleRefDto>?
): CheckboxModel {
    // Looks up the referenced style; the result is not used here.
    styleRefs
        ?.firstOrNull { it.ref == this.styleRef }
        ?.props

    // The style refs are used when the nested child is mapped.
    val config = CheckboxAttributes(
        attributes = this.attributes,
        dtoMapper = null,
        state = stateHolder,
        styleRefs = styleRefs
    )

    return buildCheckbox(this, config, stateHolder)
}

private fun buildCheckbox(
    dto: ViewDto,
    config: CheckboxAttributes,
    stateHolder: StateHolder<Map<String, Any?>>?,
): CheckboxModel {
    // Size falls back from attributes to the DTO to WRAP_CONTENT, and insets fall back to
    // zeroSpace; because the attribute values are always null, the DTO decides.
    return CheckboxModel(
        id = dto.key,
        width = config.width ?: dto.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        height = config.height ?: dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        padding = config.paddingInsets ?: dto.padding?.toInsets() ?: zeroSpace(),
        margin = config.marginInsets ?: dto.margin?.toInsets() ?: zeroSpace(),
        checkState = stateHolder?.let { config.checkedState(it) },
        changeListener = dto.events?.checkboxListener(stateHolder),
        selectedCheckIcon = config.selectedIcon,
        unSelectedCheckIcon = config.unselectedIcon,
        child = config.child,
    )
}

/**
 * On each toggle, writes the Boolean under the tokens of "selected" and then under those of
 * "change". A null "selected" yields no tokens and is skipped, while "change", when present, must
 * be a String.
 */
private fun Map<String, Any?>.checkboxListener(
    stateHolder: StateHolder<Map<String, Any?>>?,
): (Boolean) -> Unit = { check ->
    if (containsKey("selected")) {
        val list = (get("selected") as String? ?: "").extractBracedTokens()
        if (list.isNotEmpty()) {
            if (stateHolder != null) {
                stateHolder.emitNested(list, check)
            }
        }
    }

    if (containsKey("change")) {
        val bind = (get("change") as String).extractBracedTokens()
        if (bind.isNotEmpty()) {
            if (stateHolder != null) {
                stateHolder.emitNested(bind, check)
            }
        }
    }
}
