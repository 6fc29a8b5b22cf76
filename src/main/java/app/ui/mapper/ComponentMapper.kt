/*
 * Converts a screen DTO into a DynamicForm. toScreen creates one state holder seeded with the
 * initial state. It passes that same holder to the header, body and bottom and to action binding,
 * so all components and actions share one state stream. toComponent picks a builder for each
 * ViewType and recurses only through the builders it calls. Types it does not list become an
 * EmptyViewModel.
 */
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
 * When the screen has no state, no holder is created: components receive null, and bindActions
 * returns null, so the form's actions are null.
 */
fun ScreenDto.toScreen(): DynamicForm {
    // The initial map is emitted on the new holder before any component or action is built.
    val stateHolder = state?.let { initial -> object : StateHolder<Map<String, Any?>>() {}.apply { emit(initial) } }
    // The same object as stateHolder, used for components and for the form's state.
    val stateSubject = stateHolder

    return DynamicForm(
        header = header?.let { it.toComponent(stateSubject, styles) },
        body = body?.let { it.toComponent(stateSubject, styles) },
        bottom = bottom?.let { it.toComponent(stateSubject, styles) },
        actions = bindActions(actions, stateHolder)?.observable,
        state = stateSubject,
    )
}

/**
 * Both parameters default to null, so a view can be built without state or styles.
 */
fun ViewDto.toComponent(
    stateHolder: StateHolder<Map<String, Any?>>? = null,
    styles: List<StyleRefDto>? = null,
): BaseViewModel {
    return when (type) {
        // Plain CONTAINER passes a null orientation, while the two variants below pass an explicit
        // one.
        ViewType.CONTAINER -> createContainer(stateHolder, styles, null)

        ViewType.CONTAINER_HORIZONTAL -> createContainer(
            stateHolder, styles, Orientation.horizontal
        )

        ViewType.CONTAINER_VERTICAL -> createContainer(
            stateHolder,
            styles,
            Orientation.vertical
        )

        ViewType.TEXT -> createText(
            stateHolder, styles

        )

        ViewType.EDITTEXT -> createEditText(
            stateHolder,
            styles
        )

        // RADIOGROUP, WEBVIEW and WAITING receive no styles, and SEPARATOR receives no state
        // holder.
        ViewType.RADIOGROUP -> toRadioGroup(stateHolder)

        // Both image types share one builder, which takes styles before the state holder.
        ViewType.IMAGEVIEW, ViewType.IMAGE_RES -> createImage(
            styles,
            stateHolder
        )

        ViewType.WEBVIEW -> createWebView(
            stateHolder
        )

        ViewType.BUTTON -> createButton(
            stateHolder,
            styles
        )

        ViewType.CARD_EXPIRATION_DATE_EDIT_TEXT -> createCardExpirationDate(
            stateHolder,
            styles
        )

        ViewType.CARD_SECURITY_CODE_EDIT_TEXT -> toTextInput(
            stateHolder,
            styles
        )

        ViewType.CARD_NUMBER_EDITTEXT -> createField(
            stateHolder,
            styles
        )

        ViewType.WAITING -> createLoader(
            stateHolder
        )

        ViewType.GRIDVIEW -> createGrid(
            stateHolder,
            styles
        )

        ViewType.SPANTEXT -> createSpanText(
            stateHolder,
            styles
        )

        ViewType.SEPARATOR -> toLabel(
            styles
        )

        ViewType.PAYMENT_METHOD -> createPaymentMethod(
            stateHolder,
            styles
        )

        ViewType.CARD_PAYMENT_METHOD_ITEM -> createPaymentMethodItem(
            stateHolder,
            styles
        )

        ViewType.DROPDOWN -> createDropdown(stateHolder, styles)

        ViewType.PHONE_INPUT -> createPhoneInput(stateHolder, styles)

        ViewType.INSTALLMENTS_DROPDOWN -> createInstallmentsField(
            stateHolder,
            styles
        )

        ViewType.CHECKBOX -> toCheckbox(
            stateHolder,
            styles
        )

        else -> EmptyViewModel()
    }
}
