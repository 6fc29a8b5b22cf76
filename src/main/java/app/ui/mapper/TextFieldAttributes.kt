/*
 * Derives text field settings from an attribute map and an optional events map, turning braced
 * references into values or streams read from screen state. Plain getters return text, placeholder
 * and a static validator. The binding methods return null when no tokens are found, so callers can
 * fall back to fixed values. Styling values are fixed at construction, and size, spacing and
 * border are always null.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.screen.model.DtoMapper
import app.screen.model.StyleRefDto
import component.Gravity
import component.Orientation
import component.StatelessContainerComponentViewModel
import component2.BaseViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import edittext.ValidationRule
import image.StatelessImageComponentViewModelModel
import typography.ColorStyle
import typography.FontStyle
import typography.TextAlign
import typography.TextStyle
import app.state.StateHolder
import io.reactivex.Observable

internal class TextFieldAttributes(
    private val attrs: Map<String, Any>,
    dtoMapper: DtoMapper?,
    styleRefs: List<StyleRefDto>?,
    private val events: Map<String, Any>?
) {

    init {
        // Style references are resolved, but their props are not used.
        styleRefs?.find { it.ref == attrs["label_style_ref"] as String? }?.props
        styleRefs?.find { it.ref == attrs["error_message_style_ref"] as String? }?.props
        styleRefs?.find { it.ref == attrs["error_icon_style_ref"] as String? }?.props
    }

    private val labelStyle: StatelessImageComponentViewModelModel? = null

    private val errorMessageStyle: ColorStyle? = null

    private val errorIconStyle: ColorStyle? = null

    val text: String
        get() = attrs["text"]?.toString() ?: ""

    val placeholder: String
        get() = attrs["placeholder"]?.toString() ?: ""

    /**
     * Initialized once at construction, like valueStyle and defaultTextStyle, unlike the getters
     * that reread attrs.
     */
    val alignment: TextAlign = TextAlign.valueOf("left")

    val valueStyle: TextStyle =
        TextStyle(
            color = "#000000",
            fontSize = 14f,
            fontWeight = 400,
            fontStyle = FontStyle.valueOf("none")
        )

    val defaultTextStyle: TextStyle = TextStyle()

    fun getClearFocusBinding(
        stateSubject: StateHolder<Map<String, Any?>>
    ): Observable<Boolean>? {

        // Without clear_focus in the events there is no binding.
        if (events == null ||
            !events.containsKey("clear_focus")
        ) return null

        // A clear_focus entry must be a map or null; its "key" holds the reference and its "value"
        // holds the expected state value.
        val config =
            events["clear_focus"] as Map<String, Any>?

        val tokens =
            (config?.get("key") as String?)?.let(String::extractBracedTokens) ?: emptyList()

        // With no "value" entry the expected value is null, so the stream emits true whenever
        // getNested yields null.
        val expectedValue = config?.get("value")

        if (tokens.isEmpty()) return null

        fun isValueEqualInState(
            keys: List<String>,
            expected: Any?,
            state: Map<String, Any?>
        ): Boolean {
            // Plain equality, so types must match: an expected Int 1 against a stored Long 1
            // compares false.
            return getNested(state, keys.first()) == expected
        }

        return stateSubject.observable.map { currentState ->
            isValueEqualInState(tokens, expectedValue, currentState)
        }
    }

    /**
     * Reads the current state once rather than subscribing, so later changes are not reflected; a
     * missing state reads as an empty map.
     */
    fun getDisplayedText(
        stateSubject: StateHolder<Map<String, Any?>>
    ): String? {

        // Null both when "text" is absent and when it has no tokens, so callers use the text
        // getter as a literal fallback.
        if (!attrs.containsKey("text")) return null

        val tokens =
            (attrs["text"] as String).extractBracedTokens()

        if (tokens.isEmpty()) return null

        return getNested(
            stateSubject.value.orEmpty(),
            tokens.first()
        ) as String?
    }

    fun getValidatorBinding(
        model: Observable<Map<String, Any>>
    ): Observable<ValidationRule>? {

        // The validator must be a map of strings; with no tokens in either field this returns null
        // and the static validator applies.
        if (!attrs.containsKey("validator")) return null

        val validatorMap =
            attrs["validator"] as Map<String, String>

        val errorTokens =
            validatorMap["error_message"]
                ?.let(String::extractBracedTokens)

        val regexTokens =
            validatorMap["regex"]
                ?.let(String::extractBracedTokens)

        if (errorTokens.isNullOrEmpty() && regexTokens.isNullOrEmpty()) {
            return null
        }

        fun buildValidationResult(
            errorTokens: List<String>?,
            validatorMap: Map<String, String>,
            regexTokens: List<String>?,
            state: Map<String, Any?>
        ): ValidationRule {

            // Each field is resolved on its own: a tokenized field reads the state and defaults to
            // empty, while a plain one keeps its literal. For example, a literal regex with a
            // tokenized error message keeps the regex and takes the message from state.
            val errorMessage =
                if (!errorTokens.isNullOrEmpty()) {
                    getNested(state, errorTokens.first()) as String? ?: ""
                } else {
                    validatorMap["error_message"] ?: ""
                }

            val regex =
                if (!regexTokens.isNullOrEmpty()) {
                    getNested(state, regexTokens.first()) as String? ?: ""
                } else {
                    validatorMap["regex"] ?: ""
                }

            return ValidationRule(
                errorMessage = errorMessage,
                regex = regex
            )
        }

        // Builds a fresh rule for every state emission.
        return model.map { currentState ->
            buildValidationResult(
                errorTokens = errorTokens,
                validatorMap = validatorMap,
                regexTokens = regexTokens,
                state = currentState
            )
        }
    }

    val height: Int?
        get() = null
    val width: Int?
        get() = null

    val margin: SpaceModelView?
        get() = null

    val padding: SpaceModelView?
        get() = null

    val trailingIcon: ColorStyle?
        get() = errorIconStyle

    val border: BoxDecorator?
        get() = null

    val validator: ValidationRule?
        get() {
            // An absent or null validator gives null; otherwise the map is converted by
            // errorValidator.
            val validatorMap =
                attrs["validator"] as Map<String, Any>? ?: return null
            return (validatorMap as Map<String, String>).errorValidator()
        }

    val cornerRadius: CornerRadius
        get() = CornerRadius()

    val layout: StatelessContainerComponentViewModel?
        get() {
            // The container exists only when at least one of these is non-null; it then wraps them
            // horizontally, centred vertically, at wrap-content size.
            val children: List<BaseViewModel> = listOfNotNull(labelStyle, errorMessageStyle)
            if (children.isEmpty()) return null

            return StatelessContainerComponentViewModel(
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                orientation = Orientation.horizontal,
                gravity = Gravity.center_vertical,
                children = children
            )
        }
}
