/*
 * Reads text field settings from an attribute map and binds two of them to observable state.
 * Placeholder, text and weight come from the map with empty or null defaults. Style always returns
 * the fixed error TextStyle, and size, margin, padding and decorator are null. clearFocusTrigger
 * and resolveText both look up only the first braced token of a configured string in the state
 * map. The first maps each state emission to a Boolean, and the second reads one snapshot.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.payments2.getNested
import io.reactivex.Observable
import app.screen.model.DtoMapper
import app.screen.model.StyleRefDto
import app.state.StateHolder
import typography.FontStyle
import typography.TextStyle
import component.Gravity
import component.Orientation
import component.StatelessContainerComponentViewModel
import component2.BaseViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import image.StatelessImageComponentViewModelModel

internal class TextFieldAttributes2(
    private val attrs: Map<String, Any?>,
    dtoMapper: DtoMapper?,
    styleRefs: List<StyleRefDto>?,
    private val events: Map<String, Any>?
){
    val textStyle: StatelessImageComponentViewModelModel? = null

    init {
        // Style references are looked up, but their props are not applied.
        styleRefs?.firstOrNull { it.ref == attrs.get("label_style_ref") as String? }?.props
        styleRefs?.firstOrNull { it.ref == attrs["error_message_style_ref"] as String? }?.props
        styleRefs?.firstOrNull { it.ref == attrs["error_icon_style_ref"] as String? }?.props
    }
    private val labelStyle = TextStyle()

    private val unusedStyleRef: BaseViewModel? = null
    fun cornerRadius() = CornerRadius()

    fun getDecorator(): BoxDecorator? {
        return null
    }

    /**
     * Wraps whichever of the two optional parts are non-null in a horizontal, vertically centered
     * wrap-content row, and returns null when both are null.
     */
    fun buildErrorComponent(): StatelessContainerComponentViewModel? {
        val components = listOfNotNull(unusedStyleRef, errorIconStyle)
        return if (components.isEmpty()) {
            null
        } else {
            StatelessContainerComponentViewModel(
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                orientation = Orientation.horizontal,
                children = components,
                gravity = Gravity.center_vertical
            )
        }
    }

    val height: Int?
        get() = null
    val placeholder: String
        get() {
            return attrs.get("placeholder")?.toString() ?: ""
        }

    /**
     * FontStyle.valueOf needs a constant named exactly none, or constructing this class throws.
     */
    private val errorStyle = TextStyle(
        color = "#000000",
        fontSize = 14.0f,
        fontWeight = 400,
        fontStyle = FontStyle.valueOf("none")
    )
    private val errorIconStyle: StatelessImageComponentViewModelModel? = null

    fun getLabelStyle(): TextStyle = labelStyle

    val margin: SpaceModelView?
        get() = null
    val padding: SpaceModelView?
        get() = null

    val text: String
        get() = attrs["text"]?.toString() ?: ""

    val style: TextStyle?
        get() {
            return errorStyle
        }

    val weight: Int?
        get() {
            // The number must be a Double and is truncated, so 2.7 gives 2; a missing key gives
            // null.
            return (attrs["weight"] as Double?)?.toInt()
        }
    val width: Int?
        get() = null
    /**
     * Emits true whenever the state value at the first braced token of the events' clear_focus
     * key equals its "value". Returns null when the events lack clear_focus or its key has no
     * tokens.
     */
    fun clearFocusTrigger(stateSubject: StateHolder<Map<String, Any?>>): Observable<Boolean>? {
        if (events?.containsKey("clear_focus") == true) {
            // When present, clear_focus must be a map. Its key string supplies the tokens, and its
            // value is what state is compared against.
            val map = events.get("clear_focus") as Map<String, Any>?
            val key = map?.get("key") as String?
            val tokens = if (key != null) key.extractBracedTokens() else emptyList()
            val expectedValue = map?.get("value")
            if (tokens.isNotEmpty()) {
                // Each emitted state must be non-null, and any tokens after the first are ignored.
                return stateSubject.observable.map { state ->
                    getNested(state!!, tokens.first()) == expectedValue
                }
            }
        }
        return null
    }

    fun resolveText(stateSubject: StateHolder<Map<String, Any?>>): String {
        return if (attrs.containsKey("text") == true) {
            // When present, the text attribute must be a String.
            val text = attrs.get("text") as String
            val tokens = text.extractBracedTokens()
            // Literal text comes back unchanged. Otherwise the current snapshot must be non-null,
            // and the value at the first token must be a String or absent; absent gives an empty
            // string.
            if (tokens.isEmpty()) attrs?.get("text")?.toString() ?: "" else (getNested(stateSubject.value!!, 
                tokens.first()
            ) as String? ?: "")
        } else {
            ""
        }
    }
}
