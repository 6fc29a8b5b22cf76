/*
 * Holds the settings for an edit text whose validation rules arrive over time as an Observable,
 * along with its current text and a clearFocus stream. Each constructor value is kept in a private
 * property with a numbered name and exposed through a getter with the plain name; most of these
 * getters override members of BaseEditText or BaseViewModel. Equality, hashing and the text form
 * are written by hand over the same twenty values, so lambdas and streams passed in take part in
 * equality as objects.
 */
package edittext

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import component.StatelessContainerComponentViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace
import typography.Label
import typography.TextAlign
import typography.TextStyle
import io.reactivex.Observable

/**
 * The parent is built with no arguments, so every BaseEditText constructor value stays at its
 * default; this class supplies its values only through the overriding getters below. validator has
 * no default and must be passed, even as null.
 */
class StateEditTextViewModel (
    private val key7: String? = null,

    private val width8: Int = MATCH_PARENT,
    private val height8: Int = WRAP_CONTENT,
    private val margin8: SpaceModelView = zeroSpace(),
    private val padding8: SpaceModelView = zeroSpace(),
    private val weight4: Float = 0f,
    private val hint2: String = "",
    private val hintStyle2: TextStyle = TextStyle(),
    private val textAlign2: TextAlign = TextAlign.left,
	private val style2: TextStyle = TextStyle(),
	private val onChangeText2: ((String?) -> Unit)? = null,
	private val decorator6: BoxDecorator? = null,
	private val cornerRadius6: CornerRadius = CornerRadius(),
	private val label2: Label? = null,
	private val maxLength2: Int? = null,
    private val errorComponent2: StatelessContainerComponentViewModel? = null,
	private val clearFocus2: Observable<Boolean>? = null,
    private val onFocusChange2: (() -> Unit)? = null,
    val validator: Observable<ValidationRule>?,
    val text: String? = null
) : BaseEditText() {

	/**
	 * Each getter reads the matching private constructor value, so the value fixed at construction
	 * is what every reader, equals and hashCode see.
	 */
	override val key: String? get() = key7
	override val width: Int get() = width8
	override val height: Int get() = height8
	override val margin: SpaceModelView get() = margin8
	override val padding: SpaceModelView get() = padding8
	override val weight: Float get() = weight4
	override val hint: String get() = hint2
	/**
	 * hintStyle, label and clearFocus are new properties, not overrides, because BaseEditText
	 * keeps its own values under the same names as private.
	 */
	val hintStyle: TextStyle get() = hintStyle2
	override val textAlign: TextAlign get() = textAlign2
	override val style: TextStyle get() = style2
	override val onChangeText: ((String?) -> Unit)? get() = onChangeText2
	override val decorator: BoxDecorator? get() = decorator6
	override val cornerRadius: CornerRadius get() = cornerRadius6
	val label: Label? get() = label2
	override val maxLength: Int? get() = maxLength2
    override val errorComponent: StatelessContainerComponentViewModel? get() = errorComponent2
    val clearFocus: Observable<Boolean>? get() = clearFocus2
    override val onFocusChange: (() -> Unit)? get() = onFocusChange2

    /**
     * Checks the same twenty values that hashCode mixes and stops at the first difference. Keep
     * the two lists in step when adding a field, so that equal models always hash alike.
     */
    override fun equals(other: Any?): Boolean{
        if (this===other) return true
        // The class is final, so this type check keeps equals symmetric; the smart cast lets the
        // checks below read the other model's getters.
        if(other!is StateEditTextViewModel) return false
        if(key!=other.key)
            return false
        if(width!=other.width)
            return false
        if(height!=other.height)
            return false
        if(margin!=other.margin)
            return false
        if(padding!=other.padding)
            return false
        if(weight!=other.weight)
            return false
        if(hint!=other.hint)
            return false
        if(hintStyle!=other.hintStyle)
            return false
        if(textAlign!=other.textAlign)
            return false
        if(style!=other.style)
            return false
        // Function values compare as object references, so two separately written lambdas with the
        // same body make the models unequal.
        if(onChangeText!=other.onChangeText)
            return false
        if(decorator!=other.decorator)
            return false
        if(cornerRadius!=other.cornerRadius)
            return false
        if(label!=other.label)
            return false
        if(maxLength!=other.maxLength)
            return false
        if(errorComponent!=other.errorComponent)
            return false
        if(clearFocus!=other.clearFocus)
            return false
        if(onFocusChange!=other.onFocusChange)
            return false
        if(validator!=other.validator)
            return false
        if(text!=other.text)
            return false
        return true
    }

    /**
     * Folds each value into result with a multiply-by-31 step; a null value counts as 0, and Int
     * overflow wraps silently. For example, with a null key and the default sizes, result goes 0,
     * then 31*0 + (-1) = -1 for MATCH_PARENT, then 31*(-1) + (-2) = -33 for WRAP_CONTENT.
     */
    override fun hashCode(): Int{
        var result = key?.hashCode() ?: 0
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + margin.hashCode()
        result = 31 * result + padding.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + hint.hashCode()
        result = 31 * result + hintStyle.hashCode()
        result = 31 * result + textAlign.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (onChangeText?.hashCode() ?: 0)
        result = 31 * result + (decorator?.hashCode() ?: 0)
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (maxLength?.hashCode() ?: 0)
        result = 31 * result + (errorComponent?.hashCode() ?: 0)
        result = 31 * result + (clearFocus?.hashCode() ?: 0)
        result = 31 * result + (onFocusChange?.hashCode() ?: 0)
        result = 31 * result + (validator?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result

    }

    /**
     * The printed name is fixed text rather than read from the class, so renaming the class leaves
     * log output unchanged.
     */
    override fun toString(): String {
        return "StateEditTextComponentViewModelModel(" +
                    "key=$key, " +
                    "width=$width, " +
                    "height=$height, " +
                    "margin=$margin, " +
                    "padding=$padding, " +
                    "weight=$weight, " +
                    "hint=$hint, " +
                    "hintStyle=$hintStyle, " +
                    "textAlign=$textAlign, " +
                    "style=$style, " +
                    "onChangeText=$onChangeText, " +
                    "decorator=$decorator, " +
                    "cornerRadius=$cornerRadius, " +
                    "label=$label, " +
                    "maxLength=$maxLength, " +
                    "errorComponent=$errorComponent, " +
                    "clearFocus=$clearFocus, " +
                    "onFocusChange=$onFocusChange, " +
                    "validator=$validator, " +
                    "text=$text)"
    }

}
