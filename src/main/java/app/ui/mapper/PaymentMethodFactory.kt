/*
 * Maps a server-driven payment-method view onto the generic ViewParams model and reuses its slots
 * for payment data. The name goes to hint, the type to subtitle, the vaulted token to title, and
 * the image and text models to the style slots. Selection flows both ways: createOptionListener
 * writes the chosen option and configured flags into the shared state, and items carries the
 * observed selected-state map back in.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.style.ViewParams
import component2.zeroSpace
import app.state.StateHolder
import io.reactivex.Observable

/**
 * Builds the payment method [ViewParams] from a server-driven [ViewDto], wiring the
 * "on_selected" and "selected" events into the shared state.
 */
fun ViewDto.createPaymentMethod(
    state: StateHolder<Map<String, Any?>>?,
    styleRefs: List<StyleRefDto>?,
): ViewParams {
    val props = styleRefs?.find { it.ref == styleRef }?.props
    val attributes = PaymentMethodAttributes(
        attrs = attributes as Map<String, Any>,
        dtoMapper = null,
        styleRefs = styleRefs,
    )
    return buildPaymentMethod(this, attributes, state)
}

private fun buildPaymentMethod(
    viewDto: ViewDto,
    attributes: PaymentMethodAttributes,
    state: StateHolder<Map<String, Any?>>?,
): ViewParams {
    // Because the attribute overrides are always null, width resolves to viewDto.width or
    // MATCH_PARENT, so a view without a width fills its parent. Without a state holder, items is
    // null. entries holds the tokens of the selected event template, which is the same path
    // createOptionListener writes.
    return ViewParams(
        tag = viewDto.key,
        width = attributes.width ?: (viewDto.width ?: ViewGroup.LayoutParams.MATCH_PARENT),
        height = attributes.height ?: (viewDto.height ?: ViewGroup.LayoutParams.WRAP_CONTENT),
        margin = attributes.margin
            ?: (viewDto.margin?.toInsets() ?: zeroSpace()),
        padding = attributes.padding
            ?: (viewDto.padding?.toInsets() ?: zeroSpace()),
        boxDecorator = attributes.decorator,
        cornerRadius = attributes.cornerRadius,
        onChange = viewDto.events?.let { createOptionListener(it, state) },
        extras = mapOf(
            "type" to attributes.type,
            "vaulted_token" to attributes.vaultedToken,
            "description" to attributes.description,
            "category" to attributes.category,
            "form_enable" to attributes.isFormEnabled,
            "additional_data" to attributes.additionalData,
            "required_fields" to attributes.requiredFields,
        ),
        hint = attributes.name,
        subtitle = attributes.type,
        title = attributes.vaultedToken,
        titleStyle = attributes.iconStyle,
        formatter = attributes.nameStyle,
        subtitleStyle = attributes.selectedRadioIcon,
        captionStyle = attributes.unselectedRadioIcon,
        items = state?.let { attributes.observeSelectedState(it) } as Observable<Map<String, *>>?,
        entries = ((viewDto.events?.get("selected") as String?) ?: "").extractBracedTokens(),
    )
}

/**
 * Runs on each selection in two steps. First every on_selected entry writes its configured
 * Boolean, then the option map itself is written at the selected path. If both name the same path,
 * the option map is what remains.
 */
private fun createOptionListener(
    attributes: Map<String, *>,
    state: StateHolder<Map<String, Any?>>?,
): ((Map<String, *>) -> Unit) = { paymentMethodOption ->
    if (attributes.containsKey("on_selected")) {
        val onSelected = attributes["on_selected"] as List<Map<String, Any?>?>?
        onSelected?.forEach { map ->
            val templateString = map?.get("key") as String? ?: ""
            val parts = templateString.extractBracedTokens()
            // A non-Boolean value makes this cast throw, and a missing one is written as null.
            val value = map?.get("value") as Boolean?
            if (parts.isNotEmpty()) {
                state?.emitNested(parts, value)
            }
        }
    }

    if (attributes.containsKey("selected")) {
        // Unlike the on_selected keys, a null template is tolerated here and turned into an empty
        // one.
        val templateString = attributes["selected"] as String?
        val parts = templateString.orEmpty().extractBracedTokens()
        if (parts.isNotEmpty()) {
            state?.emitNested(parts, paymentMethodOption)
        }
    }
}
