package app.ui.mapper

import android.view.ViewGroup
import app.phone.model.StatelessPhoneInputViewModelModel
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.state.StateHolder
import component2.zeroSpace

/**
 * Each size and spacing value tries the config first, then the DTO, then a default. Since the
 * config getters return null, the DTO margin and padding reach the model.
 */
private fun buildPhoneInputModel(
    dto: ViewDto,
    config: WidgetConfig
): StatelessPhoneInputViewModelModel {
    val key    = dto.key
    val width  = config.width   ?: dto.width  ?: ViewGroup.LayoutParams.MATCH_PARENT
    val height = config.height ?: dto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    val margin = config.margin   ?: dto.margin?.toInsets() ?: zeroSpace()
    val padding = config.padding   ?: dto.padding?.toInsets() ?: zeroSpace()
    val shape = config.cornerRadius()
    val labelStyle = config.textStyle
    val errorComponent = config.createLayout()
    // Both calls throw if their config map is absent, so attributes must carry "dropdown_config"
    // and "text_edit_config".
    val dropdown  = config.createDropdown()
    val editText  = config.createTextEdit()

    return StatelessPhoneInputViewModelModel(
        key                = key,
        width              = width,
        height             = height,
        margin             = margin,
        padding            = padding,
        dropDown           = dropdown,
        editText           = editText,
        cornerRadius       = shape,
        label              = labelStyle,
        errorComponent = errorComponent
    )
}
fun ViewDto.createPhoneInput(
    stateHolder: StateHolder<Map<String, Any?>>?,
    styleRefs:   List<StyleRefDto>?
): StatelessPhoneInputViewModelModel {
    // The referenced style is looked up but not applied
    val refStyle     = styleRefs?.firstOrNull { it.ref == styleRef }?.props

    // The mapper is passed as null, and WidgetConfig never keeps it.
    return buildPhoneInputModel(
        dto          = this,
        config       = WidgetConfig(attributes, null, styleRefs, stateHolder)
    )
}
