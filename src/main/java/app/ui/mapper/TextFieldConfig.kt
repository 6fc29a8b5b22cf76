/*
 * Derives an editable text field's content, validation rule, clear-focus trigger and decorations
 * from a raw attribute map. Literal attributes are read directly. Values holding braced tokens are
 * resolved against state, either once from a StateHolder's current value or by mapping every
 * emission of a state stream. Styles, sizes, icons and alignment are fixed at construction rather
 * than taken from attrs.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.screen.model.DtoMapper
import app.screen.model.StyleRefDto
import io.reactivex.Observable
import app.state.StateHolder
import typography.ColorStyle
import typography.FontStyle
import typography.TextAlign
import typography.TextStyle
import component.Gravity
import component.Orientation
import component.StatelessContainerComponentViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import edittext.ValidationRule
import image.StatelessImageComponentViewModelModel

/**
 * events is a plain map, read only for "clear_focus". Live state reaches the methods that take a
 * StateHolder or Observable.
 */
class TextFieldConfig(
    private val attrs: Map<String, Any?>,
    mapper: DtoMapper?,
    styles: List<StyleRefDto>?,
    private val events:     Map<String,Any?>?
) {
    init {
        // The referenced styles are looked up but not applied
        val labelStyle =
            styles?.firstOrNull { it.ref == attrs["label_style_ref"            ] as String? }?.props
        val errorTextStyle =
            styles?.firstOrNull { it.ref == attrs["error_message_style_ref"     ] as String? }?.props
        val errorIconStyle =
            styles?.firstOrNull { it.ref == attrs["error_icon_style_ref"        ] as String? }?.props
    }


    private val iconWidget: StatelessImageComponentViewModelModel? = null

    private val leadingIcon: ColorStyle? = null
    val trailingIcon: ColorStyle? = null


    /**
     * Always left, regardless of attrs.
     */
    val alignment: TextAlign = TextAlign.valueOf("left")
    private val labelTextStyle  = TextStyle("#000000", null, 14f, 400, null, null, FontStyle.valueOf("none"))
    private val textStyle = TextStyle()

    /**
     * Compares the nested state value at the first key with expected using equals. A state value
     * of the string "true" therefore does not match an expected Boolean true.
     */
    private fun evaluateClearFocusTrigger(
        keys:     List<String>,
        expected: Any?,
        state:   Map<String, Any?>
    ) = getNested(state, keys.first()) == expected


    private fun buildValidationMessage(
        regexKeys: List<String>?,
        map:     Map<String, Any?>,
        msgKeys:   List<String>?,
        state:  Map<String, Any?>
    ): ValidationRule {
        // Message and regex are resolved separately. Each comes from state through its first token
        // when it has tokens, and otherwise from the literal in map; a missing value gives an
        // empty string. With regex tokens and no message tokens, the regex follows state while the
        // message stays fixed.
        val message: String = if (!msgKeys.isNullOrEmpty())
            (getNested(state, msgKeys.first()) as String?).orEmpty()
        else
            map["error_message"] as String? ?: ""

        val regex: String = if (!regexKeys.isNullOrEmpty())
            getNested(state, regexKeys.first()) as String? ?: ""
        else
            map["regex"] as String? ?: ""
        return ValidationRule(
            errorMessage = message,
            regex      = regex
        )
    }



    /**
     * Branches are tried in order, so when both are present the icon widget comes before the
     * leading icon. When neither is present the result is null.
     */
    fun buildLayout() = when {
        iconWidget != null && leadingIcon != null ->
            StatelessContainerComponentViewModel(
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                orientation = Orientation.horizontal,
                children = listOf(
                    iconWidget, leadingIcon!!
                ),
                gravity = Gravity.center_vertical
            )
        iconWidget != null -> StatelessContainerComponentViewModel(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            orientation = Orientation.horizontal,
            children = listOf(
                iconWidget
            ),
            gravity = Gravity.center_vertical
        )
        leadingIcon != null ->  StatelessContainerComponentViewModel(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            orientation = Orientation.horizontal,
            children = listOf(
                leadingIcon
            ),
            gravity = Gravity.center_vertical
        )
        else         -> null
    }

    fun getDecorator(): BoxDecorator?    = null
    /**
     * toString lets a non-string value still produce text; an absent or null value gives an empty
     * string.
     */
    fun getText() : String           = attrs["text"       ]?.toString() ?: ""
    /**
     * Expects a Double: 2.0 gives 2 and 2.7 also gives 2, because toInt truncates. Any other
     * non-null type throws ClassCastException.
     */
    fun getWeight(): Int?            = (attrs["weight"] as Double?)?.toInt()
    fun getPlaceholder(): String     = attrs["placeholder"]?.toString() ?: ""
    fun getCornerRadius(): CornerRadius {
        return CornerRadius()
    }

    val width: Int? get() = null
    val height: Int? get() = null
    val margin: SpaceModelView? get() = null
    val padding: SpaceModelView? get() = null

    fun getTextStyle() : TextStyle
            = textStyle
    fun getLabelStyle(): TextStyle
            = labelTextStyle

    /**
     * Reads the current snapshot once rather than a stream. The return inside forEach leaves the
     * method on the first token, so a text with several braced tokens resolves only the first. A
     * non-string "text" throws, and a text without tokens gives null.
     */
    fun getSelectedText(stateSubject: StateHolder<Map<String, Any?>>): String? {
        return when {
            attrs.containsKey("text") -> {
                val item: String = attrs["text"]   as String
                val keys = item.extractBracedTokens()
                if(keys.isNotEmpty()){
                    keys.forEach {
                        return getNested(stateSubject.value.orEmpty(), it) as String?
                    }
                }
                return null
            }
            else -> null
        }
    }

    fun getValidator(): ValidationRule? {
        // Null when "validator" is absent; otherwise the whole map is handed to errorValidator
        // with no state lookup.
        val validatorMap = attrs["validator"] as Map<String, Any?>? ?: return null
        return (validatorMap as Map<String, String>).errorValidator()
    }
    fun getValidator(model: Observable<Map<String, Any?>>): Observable<ValidationRule>? {
        return when {
            attrs.containsKey("validator") -> {
                val map = attrs["validator"] as Map<String, String>
                val regexTokens = map["regex"]?.extractBracedTokens()
                val messageKey = map["error_message"]?.extractBracedTokens()
                // When neither field has a braced token, this overload gives null, which leaves
                // literal rules to the no-argument getValidator.
                if ((regexTokens == null || regexTokens.isEmpty()) && (messageKey == null || messageKey.isEmpty())) return null
                // A new ValidationRule is built for every state emission.
                model.map { state ->
                    buildValidationMessage(
                        regexKeys =   regexTokens,
                        map      = map as Map<String, Any?>,
                        msgKeys   = messageKey,
                        state  = state
                    )
                }
            }
            else -> null
        }
    }

    fun getClearFocusTrigger(stateSubject: StateHolder<Map<String, Any?>>): Observable<Boolean>? {
        // "clear_focus" comes from the constructor's events, not from attrs. The returned
        // trigger then tracks stateSubject. The result is null if events is null, the key is
        // absent, or "key" has no braced tokens.
        val clearFocus = events?.let {
            when {
                it.containsKey("clear_focus") -> {
                    // A non-map value under "clear_focus" throws ClassCastException, and a missing
                    // "key" yields an empty token list.
                    val item: Map<String, Any?>? = it["clear_focus"] as Map<String, Any?>?
                    val key: String? = item?.get("key") as String?
                    val value : Any? = item?.get("value")
                    val stateKeys = key?.extractBracedTokens() ?: emptyList()
                    stateKeys to value
                }
                else -> null
            }
        }

        return when{
            clearFocus == null -> null
            // One Boolean is emitted per state emission, so repeated equal results are not
            // filtered out.
            clearFocus.first.isNotEmpty() -> stateSubject.observable.map {
                evaluateClearFocusTrigger(keys = clearFocus.first, expected = clearFocus.second, state =  it) }
            else -> null
        }
    }


}
