/*
 * Builds an installments dropdown as an inner DropdownComponentViewModel wrapped in an
 * InstallmentsDropdownComponentViewModel, both with the same key, sizes, margin and padding.
 * CardIinView supplies the decoration, container, label and list-item models and the card IIN
 * stream. Three callbacks write to the parent state under fixed braced keys: a selection stores
 * the option as a map under installments, the code handler stores a string under
 * installments_code, and clearing stores null under installments. With no parent state the
 * callbacks do nothing and cardIinKey is null.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import component2.zeroSpace
import dropdown.DropdownComponentViewModel
import dropdown.DropdownOption
import dropdown.InstallmentsDropdownComponentViewModel
import app.state.StateHolder

fun ViewDto.createInstallmentsField(
    parentState: StateHolder<Map<String, Any?>>?,
    styles: List<StyleRefDto>?
): InstallmentsDropdownComponentViewModel {

    val style = styles?.firstOrNull { it.ref == styleRef }?.props
    val dropdownAttributes = CardIinView(attributes as Map<String, Any>, null, styles)

    return buildInstallments(this, dropdownAttributes, parentState)
}

private fun buildInstallments(
    view: ViewDto,
    attributes: CardIinView,
    parentState: StateHolder<Map<String, Any?>>?
): InstallmentsDropdownComponentViewModel {
    val id = view.key

    // Sizes here come only from the view, then default to MATCH_PARENT width and WRAP_CONTENT
    // height; no attribute overrides them.
    val dropdownViewModel = DropdownComponentViewModel(
        key = id,
        width = view.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = (view.margin?.toInsets() ?: zeroSpace()),
        padding = (view.padding?.toInsets() ?: zeroSpace()),
        decorator = attributes.background,
        dropDownViewModel = attributes.container,
        label = attributes.startItem,
        listItem = attributes.endItem,
        optionSelected = createSelectionHandler(parentState)
    )

    return InstallmentsDropdownComponentViewModel(
        key = id,
        width = view.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height = view.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        margin = (view.margin?.toInsets() ?: zeroSpace()),
        padding = (view.padding?.toInsets() ?: zeroSpace()),
        dropdownComponentViewModel = dropdownViewModel,
        cardIinKey = parentState?.let { attributes.cardIinSubject(it) },
        setInstallmentsCode = createCodeHandler(parentState),
        clearInstallments = createInstallmentsAction(parentState)
    )
}

private fun createSelectionHandler(
    parentState: StateHolder<Map<String, Any?>>?
): (DropdownOption?) -> Unit {
    // A null option is ignored, so the previous selection stays in state until the clear callback
    // runs.
    return { option ->
        val path = ("\${installments}").extractBracedTokens()
        if (path.isNotEmpty() && option != null) {
            parentState?.let {
                it.emitNested(path, option.toMap())
            }
        }
    }
}

private fun createCodeHandler(
    parentState: StateHolder<Map<String, Any?>>?
): (value: String) -> Unit {
    return { value ->
        val path = ("\${installments_code}").extractBracedTokens()
        if (path.isNotEmpty()) {
            parentState?.let {
                it.emitNested(path, value)
            }
        }
    }
}

// Clears the selected installments entry in the shared state.
private fun createInstallmentsAction(
    parentState: StateHolder<Map<String, Any?>>?
): () -> Unit {
    // Writes null at the same path the selection handler uses, so readers of installments see the
    // selection removed.
    return {
        val path = ("\${installments}").extractBracedTokens()
        if (path.isNotEmpty()) {
            parentState?.let {
                it.emitNested(path, null)
            }
        }
    }
}
