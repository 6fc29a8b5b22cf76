/*
 * Wraps the raw attribute map of a server-driven payment-method view and exposes the values that
 * buildPaymentMethod copies into ViewParams. The raw string and map values are getters that
 * re-read the map on every access, while the text and image models are built once at construction.
 * The layout overrides all return null, so sizes and spacing come from the view or its defaults.
 * observeSelectedState turns the shared state stream into the selected option map.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.screen.model.DtoMapper
import app.screen.model.StyleRefDto
import component2.BoxColorDecorator
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.spaceOf
import image.StatelessImageComponentViewModelModel
import io.reactivex.Observable
import app.state.StateHolder
import typography.ColorStyle
import typography.FontStyle
import typography.TextStyle

internal class PaymentMethodAttributes(
    private val attrs: Map<String, Any>,
    dtoMapper: DtoMapper?,
    styleRefs: List<StyleRefDto>?
) {

    // —— Raw values ——————————————————————————————————————————

    val type: String get() = attrs["type"]?.toString() ?: ""
    val vaultedToken: String get() = attrs["vaulted_token"]?.toString() ?: ""
    val category: String get() = attrs["category"]?.toString() ?: ""
    val description: String get() = attrs["description"]?.toString() ?: ""
    val icon: String get() = attrs["icon"]?.toString() ?: ""
    val name: String get() = attrs["name"]?.toString() ?: ""
    /**
     * True only when form_enable holds the Boolean true. A missing key gives false, and a
     * non-Boolean value such as a string makes the cast throw.
     */
    val isFormEnabled: Boolean get() = attrs["form_enable"] as Boolean? == true
    /**
     * The cast checks only that the value is a Map; its key and value types are not verified.
     */
    val requiredFields: Map<String, Any?>? get() = attrs["required_fields"] as Map<String, Any?>?
    val additionalData: Map<String, Any?>? get() = attrs["additional_data"] as Map<String, Any?>?

    // —— Layout ——————————————————————————————————————————

    val decorator: BoxDecorator
        get() = BoxDecorator(
            active = BoxColorDecorator(null, null, null, null),
        )

    /**
     * Returns a fresh CornerRadius with default arguments on each access, like the decorator
     * above, whose colors are all null.
     */
    val cornerRadius: CornerRadius
        get() = CornerRadius()

    // —— Internal — style ref lookups ————————————————————————

    private val iconStyleHolder = styleRefs?.find { it.ref == attrs["icon_style_ref"] }?.props

    private val radioStyleHolder = styleRefs?.find { it.ref == attrs["radio_style_ref"] }?.props

    // —— Sub-component models ————————————————————————

    val nameStyle: ColorStyle = ColorStyle(
        width = ViewGroup.LayoutParams.WRAP_CONTENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        padding = spaceOf(16),
        textStyle = TextStyle(
            color = "#000000",
            fontSize = 14f,
            fontWeight = 400,
            fontStyle = FontStyle.valueOf("none"),
        ),
        text = name,
    )

    /**
     * Like nameStyle, this is evaluated once during construction, and a missing icon gives an
     * empty resourceId.
     */
    val iconStyle: StatelessImageComponentViewModelModel = StatelessImageComponentViewModelModel(
        width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT
        , resourceId = icon,
    )


    val selectedRadioIcon: StatelessImageComponentViewModelModel = StatelessImageComponentViewModelModel(
        width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT,
        resourceId = attrs["selected_radio_icon"]?.toString() ?: ""
    )

    val unselectedRadioIcon: StatelessImageComponentViewModelModel = StatelessImageComponentViewModelModel(
        width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT,
        resourceId = attrs["unselected_radio_icon"]?.toString() ?: ""
    )

    // —— Nullable model leaves (preserve null signals) ———————

    val width: Int? get() = null
    /**
     * Together with width, these overrides always return null, so every elvis chain in
     * buildPaymentMethod falls through to the ViewDto value or its default.
     */
    val height: Int? get() = null
    val margin: SpaceModelView? get() = null
    val padding: SpaceModelView? get() = null

    /**
     * Returns null when selected_state is absent or its template has no tokens. Otherwise each
     * state emission maps to the nested value at the first token only. A missing value becomes an
     * empty map, and a non-Map value makes the cast fail inside the stream.
     */
    fun observeSelectedState(stateSubject: StateHolder<Map<String, Any?>>): Observable<Map<String, Any>>? {
        return if (attrs.containsKey("selected_state")) {
            val templateString = attrs["selected_state"] as String
            val parts = templateString.extractBracedTokens()
            if (parts.isNotEmpty()) {
                stateSubject.observable.map { state ->
                    getNested(state, parts.first()) as Map<String, Any>? ?: emptyMap<String, Any>()
                }
            } else null
        } else null
    }

}
