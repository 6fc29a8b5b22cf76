/*
 * Holds the settings for an edit text whose validation is a single ValidationRule fixed at
 * construction and whose text is never null. Like the stateful model, it keeps each argument in a
 * numbered private property and exposes it through a getter, overriding BaseEditText and
 * BaseViewModel members where the names match. Equality, hashing and toString cover the same
 * nineteen values, and there is no clearFocus stream.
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

/**
 * BaseEditText is built with no arguments, so its own values stay at their defaults; its
 * onChangeCvvRegex, onChangeMonth and onChangeYear are not overridden here and remain null.
 */
class StatelessEditTextViewModel (
	private val key8: String? = null,

	private val width9: Int = MATCH_PARENT,
	private val height9: Int = WRAP_CONTENT,
	private val margin9: SpaceModelView = zeroSpace(),
	private val padding9: SpaceModelView = zeroSpace(),
	private val weight5: Float = 0f,
	private val hint3: String = "",
	private val hintStyle3: TextStyle = TextStyle(),
	private val textAlign3: TextAlign = TextAlign.left,
	private val style3: TextStyle = TextStyle(),
	private val onChangeText3: ((String?) -> Unit)? = null,
	private val decorator7: BoxDecorator? = null,
	private val cornerRadius7: CornerRadius = CornerRadius(),
	private val label3: Label? = null,
	private val maxLength3: Int? = null,
    private val errorComponent3: StatelessContainerComponentViewModel? = null,
    private val onFocusChange3: (() -> Unit)? = null,
	val text: String = "",
    val validator: ValidationRule? = null
) : BaseEditText() {

	/**
	 * Getters return the constructor values unchanged, and none of these properties can be
	 * reassigned after construction.
	 */
	override val key: String? get() = key8
	override val width: Int get() = width9
	override val height: Int get() = height9
	override val margin: SpaceModelView get() = margin9
	override val padding: SpaceModelView get() = padding9
	override val weight: Float get() = weight5
	override val hint: String get() = hint3
	/**
	 * hintStyle and label are new properties rather than overrides, because BaseEditText's values
	 * with those names are private.
	 */
	val hintStyle: TextStyle get() = hintStyle3
	override val textAlign: TextAlign get() = textAlign3
	override val style: TextStyle get() = style3
	override val onChangeText: ((String?) -> Unit)? get() = onChangeText3
	override val decorator: BoxDecorator? get() = decorator7
	override val cornerRadius: CornerRadius get() = cornerRadius7
	val label: Label? get() = label3
	override val maxLength: Int? get() = maxLength3
    override val errorComponent: StatelessContainerComponentViewModel? get() = errorComponent3
    override val onFocusChange: (() -> Unit)? get() = onFocusChange3


    /**
     * Compares nineteen values in the order hashCode folds them and returns false at the first
     * mismatch. Any field added to hashCode must also be added here, or models that compare equal
     * could hash differently in hash-based collections.
     */
    override fun equals(other: Any?): Boolean{
        if (this===other) return true
        if(other!is StatelessEditTextViewModel) return false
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
        // Lambdas compare by reference, so a model rebuilt with a new lambda object is unequal to
        // the old one even when nothing else changed.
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
        if(onFocusChange!=other.onFocusChange)
            return false
        if(text!=other.text)
            return false
        // ValidationRule is a plain class without its own equals, so two rules with the same regex
        // and message are equal only when they are the same instance.
        if(validator!=other.validator)
            return false
        return true
    }

    /**
     * Mixes the same values as equals with a multiply-by-31 fold, counting each null value as 0.
     * With a null key, width 100 and height 50, result goes 0, then 100, then 31*100 + 50 = 3150
     * before the margin is added.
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
        result = 31 * result + (onFocusChange?.hashCode() ?: 0)
        // text cannot be null in this class, so it is hashed directly, without the null fallback
        // used for the optional values.
        result = 31 * result + text.hashCode()
        result = 31 * result + (validator?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed name is fixed text rather than read from the class, so renaming the class does
     * not change log output.
     */
    override fun toString(): String {
        return "StatelessEditTextComponentViewModelModel(" +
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
                    "onFocusChange=$onFocusChange, " +
                    "text=$text, " +
                    "validator=$validator)"
    }
}
