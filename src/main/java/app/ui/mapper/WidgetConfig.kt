/*
 * Builds the pieces of a phone input: a dropdown and a text edit, each parsed from a nested
 * attribute map, plus an optional icon container. Each nested map goes through a Gson round trip
 * into a ViewDto and is forced to full width and wrapped height. It is then mapped with the same
 * state holder and style refs this config received. Both createDropdown and createTextEdit need
 * their nested map to be present.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.screen.model.DtoMapper
import app.screen.model.SpaceDto
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.state.StateHolder
import typography.ColorStyle
import com.google.gson.Gson
import component.Gravity
import component.Orientation
import component.StatelessContainerComponentViewModel
import component2.CornerRadius
import component2.SpaceModelView
import dropdown.DropdownComponentViewModel
import edittext.BaseEditText
import image.StatelessImageComponentViewModelModel

class WidgetConfig(
    private val attributes:    Map<String, Any?>,
    mapper:  DtoMapper?,
    private val styleRefs: List<StyleRefDto>?,
    private val stateSubject: StateHolder<Map<String, Any?>>?
) {
    init {
        // The error styles are looked up but not applied
        val errorTextStyle: DtoMapper? =
            styleRefs?.firstOrNull { it.ref == attributes["error_message_style_ref"] as String? }?.props
        val errorIconStyle: DtoMapper? =
            styleRefs?.firstOrNull { it.ref == attributes["error_icon_style_ref"]    as String? }?.props
    }

    private val leadingIcon: StatelessImageComponentViewModelModel? = null
    private val trailingIcon: ColorStyle? = null

    val textStyle: ColorStyle? = null

    val height: Int? get() = null
    val width: Int? get() = null
    val margin: SpaceModelView? get() = null
    val padding: SpaceModelView? get() = null

    fun createDropdown(): DropdownComponentViewModel {
        // A missing or non-map "dropdown_config" throws, and so does a mapped component that is
        // not a DropdownComponentViewModel.
        val raw     = attributes["dropdown_config"] as Map<String, *>
        val dtoJson = Gson().toJson(raw)
        val dropDownDTO = Gson().fromJson(dtoJson, ViewDto::class.java)
        // copy overrides any width and height taken from the nested map.
        return dropDownDTO.copy(
                width  = ViewGroup.LayoutParams.MATCH_PARENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            ).toComponent(stateSubject, styleRefs) as DropdownComponentViewModel
    }

    fun createTextEdit(): BaseEditText {
        // Follows the same rules as createDropdown: a missing map or a result that is not a
        // BaseEditText throws.
        val raw     = attributes["text_edit_config"] as Map<String, *>
        val dtoJson = Gson().toJson(raw)
        val editTextDTO = Gson().fromJson(dtoJson, ViewDto::class.java)
        // Besides the size, the padding from the nested map is replaced by a fixed SpaceDto with
        // 100 in its second and fourth slots.
        return editTextDTO.copy(
                width  = ViewGroup.LayoutParams.MATCH_PARENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                padding = SpaceDto(
                    null,
                    100,
                    null,
                    100
                )
            ).toComponent(stateSubject, styleRefs) as BaseEditText
    }

    /**
     * Branches are checked in order. Both icons give a two-child row with the leading icon first,
     * one icon gives a single-child row, and none gives null.
     */
    fun createLayout() = when {
        leadingIcon != null && trailingIcon != null ->
            StatelessContainerComponentViewModel(
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                orientation = Orientation.horizontal,
                children = listOf(
                    leadingIcon, trailingIcon!!
                ),
                gravity = Gravity.center_vertical
            )
        leadingIcon != null -> StatelessContainerComponentViewModel(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            orientation = Orientation.horizontal,
            children = listOf(
                leadingIcon
            ),
            gravity = Gravity.center_vertical
        )
        trailingIcon != null ->  StatelessContainerComponentViewModel(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            orientation = Orientation.horizontal,
            children = listOf(
                trailingIcon
            ),
            gravity = Gravity.center_vertical
        )
        else         -> null
    }

    fun cornerRadius(): CornerRadius {
        // Returns a new default CornerRadius on each call.
        return CornerRadius()
    }
}
