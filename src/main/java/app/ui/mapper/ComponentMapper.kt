package app.ui.mapper

import app.form.DynamicForm
import app.screen.model.ScreenDto
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.screen.model.ViewType
import app.state.StateHolder
import component.Orientation
import component2.BaseViewModel
import component2.EmptyViewModel

/**
 * Header, body, footer and action bindings all share one state holder, so a state change reaches
 * every section. A screen without state builds static sections only and binds no actions.
 */
fun ScreenDto.toScreen(): DynamicForm {
    val stateHolder = state?.let { StateHolder.of(it) }
    val stateSubject = stateHolder

    return DynamicForm(
        header = header?.let { it.toComponent(stateSubject, styles) },
        content = body?.let { it.toComponent(stateSubject, styles) },
        footer = bottom?.let { it.toComponent(stateSubject, styles) },
        actionPublisher = bindActions(actions, stateHolder),
        stateHolder = stateSubject,
    )
}

/**
 * Both parameters default to null so a view can be built alone. In that case a TEXT view always
 * becomes a static label.
 */
fun ViewDto.toComponent(
    stateHolder: StateHolder<Map<String, Any>>? = null,
    styles: List<StyleRefDto>? = null,
): BaseViewModel {
    // Each view type routes to its own builder. Types not listed render as EmptyViewModel instead
    // of failing.
    return when (viewType) {
        // CONTAINER passes no orientation argument, unlike the horizontal and vertical variants
        // below.
        ViewType.CONTAINER -> ComponentFactory.create(this, stateHolder, styles)

        ViewType.CONTAINER_HORIZONTAL -> ComponentFactory.create(
            this, stateHolder, styles, Orientation.horizontal
        )

        ViewType.CONTAINER_VERTICAL -> ComponentFactory.create(
            this,
            stateHolder,
            styles,
            Orientation.vertical
        )

        ViewType.TEXT -> createComponent(
            stateHolder, styles

        )

        ViewType.EDITTEXT -> createView(
            this,
            stateHolder,
            styles
        )

        ViewType.RADIOGROUP -> toVisible(this, stateHolder)

        ViewType.IMAGEVIEW, ViewType.IMAGE_RES -> ButtonMapper.createButton(
            this,
            styles,
            stateHolder
        )

        ViewType.WEBVIEW -> createToggle(
            this,
            stateHolder
        )

        ViewType.BUTTON -> mapComponent(
            this,
            stateHolder,
            styles
        )

        ViewType.CARD_EXPIRATION_DATE_EDIT_TEXT -> InputMapper.createInputField(
            this,
            stateHolder,
            styles
        )

        ViewType.CARD_SECURITY_CODE_EDIT_TEXT -> TextInputMapper.toTextInput(
            this,
            stateHolder,
            styles
        )

        ViewType.CARD_NUMBER_EDITTEXT -> FieldFactory2.createField(
            this,
            stateHolder,
            styles
        )

        ViewType.WAITING -> FieldFactory.create(
            this,
            stateHolder
        )

        ViewType.GRIDVIEW -> TextFieldMapper.createTextField(
            this,
            stateHolder,
            styles
        )

        ViewType.SPANTEXT -> create(
            this,
            stateHolder,
            styles
        )

        ViewType.SEPARATOR -> LabelMapper.toLabel(
            this,
            styles
        )

        ViewType.PAYMENT_METHOD -> PaymentMethodFactory.create(
            this,
            stateHolder,
            styles
        )

        ViewType.CARD_PAYMENT_METHOD_ITEM -> fromDto(
            this,
            stateHolder,
            styles
        )

        ViewType.DROPDOWN -> SelectableFactory.create(this, stateHolder, styles)

        ViewType.PHONE_INPUT -> widget.create(this, stateHolder, styles)

        ViewType.INSTALLMENTS_DROPDOWN -> InstallmentsMapper.create(
            this,
            stateHolder,
            styles
        )

        ViewType.CHECKBOX -> CheckboxMapper.toCheckbox(
            this,
            stateHolder,
            styles
        )

        else -> EmptyViewModel()
    }
}
