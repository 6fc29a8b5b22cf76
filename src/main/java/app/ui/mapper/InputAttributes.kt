/*
 * Turns one input view's attribute map, style list and optional extra attributes into the values
 * an input component needs. The label and message styles and the icon and input-box slots are set
 * once in init. Text, placeholder and raw attributes are read from the map on every getter call.
 * Two methods read a StateHolder: createClearFocus gives an Observable that recomputes on every
 * state emission, and resolveText reads the current state value once. Sizes, margin, padding and
 * border come back as null, so callers supply their own fallbacks.
 */
package app.ui.mapper

import android.view.ViewGroup
import image.StatelessImageComponentViewModelModel
import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.screen.model.DtoMapper
import app.screen.model.StyleRefDto
import component.Gravity
import component.Orientation
import component.StatelessContainerComponentViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import typography.ColorStyle
import typography.FontStyle
import typography.TextStyle
import app.state.StateHolder
import io.reactivex.Observable

internal class InputAttributes(
    private val attrs: Map<String, Any?>,
    dtoMapper: DtoMapper?,
    styles: List<StyleRefDto>?,
    private val extraAttributes: Map<String, Any?>?
) {

    val width: Int?
        get() = null
    val rawAttributes = attrs

    val labelStyle: TextStyle

    val labelIcon: ColorStyle?
    private val messageIcon: ColorStyle?

    val messageStyle: TextStyle

    val height: Int?
        get() = null

    private val inputBox: StatelessImageComponentViewModelModel?

    init {
        // Each style lookup casts its ref attribute to String?, so a ref stored as a non-string
        // value throws ClassCastException while the object is being built.
        val labelStyleRef = styles?.firstOrNull {
            it.ref == attrs["label_style_ref"] as String?
        }?.props

        val errorMessageStyleRef = styles?.firstOrNull {
            it.ref == attrs["error_message_style_ref"] as String?
        }?.props

        val errorIconStyleRef = styles?.firstOrNull {
            it.ref == attrs["error_icon_style_ref"] as String?
        }?.props

        labelStyle = TextStyle()

        labelIcon = null

        messageIcon = null

        // FontStyle.valueOf needs an enum constant named none; without one it throws
        // IllegalArgumentException and construction fails.
        messageStyle = TextStyle(
            color = "#000000",
            fontSize = 14f,
            fontWeight = 400,
            letterSpacing = null,
            alignment = null,
            fontStyle = FontStyle.valueOf("none"),
        )

        inputBox = null
    }

    fun createBorder(): BoxDecorator? = null

    /**
     * Builds a horizontal, wrap-content, vertically centred, non-scrolling row from whichever of
     * inputBox and messageIcon are set, with the input box first, and returns null when both are
     * null.
     */
    fun buildLayout(): StatelessContainerComponentViewModel? {
        return if (inputBox != null && messageIcon != null) {

            StatelessContainerComponentViewModel(
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                orientation = Orientation.horizontal,
                children = listOf(inputBox, messageIcon),
                gravity = Gravity.center_vertical,
                scroll = false
            )

        } else if (inputBox != null) {

            StatelessContainerComponentViewModel(
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                orientation = Orientation.horizontal,
                children = listOf(inputBox),
                gravity = Gravity.center_vertical,
                scroll = false
            )

        } else if (messageIcon != null) {

            StatelessContainerComponentViewModel(
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                orientation = Orientation.horizontal,
                children = listOf(messageIcon),
                gravity = Gravity.center_vertical,
                scroll = false
            )

        } else {
            null
        }
    }

    fun createCornerRadius() = CornerRadius()

    val placeholder: String
        get() = attrs["placeholder"]?.toString() ?: ""

    /**
     * Margin and padding are null, so mappers fall back to the view's own values or zero space.
     */
    val margin: SpaceModelView?
        get() = null

    val padding: SpaceModelView?
        get() = null

    /**
     * Gives the raw text with any braced placeholder left as written; resolveText is the method
     * that looks the placeholder up in state.
     */
    val text: String
        get() = attrs["text"]?.toString() ?: ""

    // Emits whether the state value under the configured key equals the expected value.
    fun createClearFocus(stateSubject: StateHolder<Map<String, Any?>>): Observable<Boolean>? {
        // Returns null unless extraAttributes holds clear_focus with a key that yields at least
        // one braced token. Only the first token is used, and the comparison with the expected
        // value runs again on every state emission.
        return if (extraAttributes != null && extraAttributes.containsKey("clear_focus")) {
            val clearMap = extraAttributes["clear_focus"] as Map<String, Any?>?
            val keyString = clearMap?.get("key") as String?
            val path = if (keyString != null) keyString.extractBracedTokens() else emptyList()
            val expectedValue = clearMap?.get("value")
            if (path.isNotEmpty()) {
                return stateSubject.observable.map { root ->
                    getNested(root, path.first()) == expectedValue
                }
            }
            null
        } else null
    }

    // The text may reference a state key as a braced placeholder.
    fun resolveText(stateSubject: StateHolder<Map<String, Any?>>): String {
        return if (attrs.containsKey("text")) {
            // This cast throws when the text entry is present but is null or not a String.
            val placeholder = attrs["text"] as String

            val path = placeholder.extractBracedTokens()
            if (path.isEmpty()) {
                return attrs["text"]?.toString() ?: ""
            }

            // Only the first token is looked up, in a snapshot of the current state. A missing
            // value gives "", and a non-string value makes the cast throw.
            val key = path.first()

            (getNested(stateSubject.value.orEmpty(), key) as String?) ?: ""
        } else {
            ""
        }
    }
}
