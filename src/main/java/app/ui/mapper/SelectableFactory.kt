/*
 * Turns a dropdown ViewDto into a DropdownComponentViewModel. createDropdown wraps the attributes
 * and styles in a DropdownView, and buildSelectable copies its parts and parses the raw option
 * maps. When the DTO has events, buildSelectable also attaches a callback. That callback writes
 * the chosen option into the shared state holder, under a path taken from the "selected" event.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.payments2.putAllNested
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.state.StateHolder
import component2.zeroSpace
import dropdown.DropdownComponentViewModel
import dropdown.DropdownOption

private fun buildSelectable(
    dto: ViewDto, dropdown: DropdownView, state: StateHolder<Map<String, Any?>>?
): DropdownComponentViewModel {
    // Missing options give an empty list, and missing events leave optionSelected null.
    return DropdownComponentViewModel(
        key = dto.key,
        width = dto.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = dto.margin?.toInsets() ?: zeroSpace(),
        padding = dto.padding?.toInsets() ?: zeroSpace(),
        decorator = dropdown.background,
        dropDownViewModel = dropdown.container,
        label = dropdown.startItem,
        listItem = dropdown.endItem,
        keySelected = dropdown.selectedKey,
        options = dropdown.options?.let(::parseOptions) ?: emptyList(),
        optionSelected = dto.events?.let { createSelectionHandler(it as Map<String, Any?>, state) }
    )
}

private fun createSelectionHandler(
    events: Map<String, Any?>, parentState: StateHolder<Map<String, Any?>>?
): (DropdownOption?) -> Unit {
    // The events map is read on every selection. Nothing is emitted if there is no "selected"
    // entry, if its template yields no tokens, if the option is null, or if there is no state
    // holder.
    return { option ->
        if (events.containsKey("selected")) {
            val selected = events["selected"] as String?
            val path = run {
                val template = selected ?: ""
                template.extractBracedTokens()
            }
            if (path.isNotEmpty() && option != null) {
                if (parentState != null) {
                    parentState.emitNested(path, option.toMap())
                }
            }
        }
    }
}

private fun parseOptions(list: List<Map<String, Any>>): List<DropdownOption> {
    // Key and metadata may be absent. Description is cast to a non-null String, so every option
    // map must carry it.
    return list.map {
        val key = it["key"] as String?
        val description = it["description"] as String
        val metadata = it["metadata"] as Map<String, Any>?
        DropdownOption(key, description, metadata)
    }
}

fun ViewDto.createDropdown(
    state: StateHolder<Map<String, Any?>>?,
    styles: List<StyleRefDto>?
): DropdownComponentViewModel {
    val decorSection = styles?.firstOrNull { it.ref == this.styleRef }
    val userStyle = decorSection?.props
    val dropdown = DropdownView(attributes, null, styles)
    return buildSelectable(this, dropdown, state)
}
