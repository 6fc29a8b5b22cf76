/*
 * Describes a card-number text field for BaseEditText as a fixed set of constructor properties:
 * size, spacing, hint and text styles, callbacks, decoration, error view, a focus-clearing stream
 * and the initial text. equals, hashCode and toString are written by hand over the same nineteen
 * properties in the same order. As a result, two models match only when every property matches.
 * Callbacks and the Observable take part in that comparison, so a model rebuilt with freshly
 * created lambdas is not equal to the previous one.
 */
package app.cardnumber

import android.view.ViewGroup
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace
import component.StatelessContainerComponentViewModel
import edittext.BaseEditText
import typography.Label
import typography.TextAlign
import typography.TextStyle
import io.reactivex.Observable

class CardNumberEditTextModel(
  override val key: String? = null,
  override val width : Int = ViewGroup.LayoutParams.MATCH_PARENT,
  override val height : Int = ViewGroup.LayoutParams.WRAP_CONTENT,
  override val margin : SpaceModelView = zeroSpace(),
  override val padding : SpaceModelView = zeroSpace(),
  override val hint : String = "",
  val hintStyle : TextStyle = TextStyle(),
  override val textAlign: TextAlign = TextAlign.left,
  override val style : TextStyle = TextStyle(),
  override val onChangeText : ((String?) -> Unit)? = null,
  override val onChangeCvvRegex : ((String) -> Unit)? = null,
  override val onFocusChange : (() -> Unit)? = null,
  override val decorator : BoxDecorator? =  null,
  override val cornerRadius: CornerRadius = CornerRadius(),
  val label : Label? = null,
  override val errorComponent : StatelessContainerComponentViewModel? = null,
  val clearFocus: Observable<Boolean>? = null,
  val onChangeCardNumber: ((CardInformation?) -> Unit)? = null,
  val text: String = ""
) : BaseEditText() {
  /**
   * Checks identity first, then the type, then each property in constructor order, returning false
   * at the first difference.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CardNumberEditTextModel) return false
    if (key != other.key) return false
    if (width != other.width) return false
    if (height != other.height) return false
    if (margin != other.margin) return false
    if (padding != other.padding) return false
    if (hint != other.hint) return false
    if (hintStyle != other.hintStyle) return false
    if (textAlign != other.textAlign) return false
    if (style != other.style) return false
    // Kotlin lambdas do not override equals, so the four callback checks pass only when both
    // models hold the very same function instance.
    if (onChangeText != other.onChangeText) return false
    if (onChangeCvvRegex != other.onChangeCvvRegex) return false
    if (onFocusChange != other.onFocusChange) return false
    if (decorator != other.decorator) return false
    if (cornerRadius != other.cornerRadius) return false
    if (label != other.label) return false
    if (errorComponent != other.errorComponent) return false
    if (clearFocus != other.clearFocus) return false
    if (onChangeCardNumber != other.onChangeCardNumber) return false
    if (text != other.text) return false
    return true
  }
  
  /**
   * Folds the same properties that equals compares, multiplying by 31 at each step, so equal
   * models always give equal hashes; null properties contribute 0 and Int overflow simply wraps.
   * Example with a null key and the default sizes: result starts at 0, width -1 gives 31*0 + -1 =
   * -1, and height -2 gives 31*-1 + -2 = -33.
   */
  override fun hashCode(): Int {
    var result = key?.hashCode() ?: 0
    result = 31 * result + width
    result = 31 * result + height
    result = 31 * result + margin.hashCode()
    result = 31 * result + padding.hashCode()
    result = 31 * result + hint.hashCode()
    result = 31 * result + hintStyle.hashCode()
    result = 31 * result + textAlign.hashCode()
    result = 31 * result + style.hashCode()
    result = 31 * result + (onChangeText?.hashCode() ?: 0)
    result = 31 * result + (onChangeCvvRegex?.hashCode() ?: 0)
    result = 31 * result + (onFocusChange?.hashCode() ?: 0)
    result = 31 * result + (decorator?.hashCode() ?: 0)
    result = 31 * result + cornerRadius.hashCode()
    result = 31 * result + (label?.hashCode() ?: 0)
    result = 31 * result + (errorComponent?.hashCode() ?: 0)
    result = 31 * result + (clearFocus?.hashCode() ?: 0)
    result = 31 * result + (onChangeCardNumber?.hashCode() ?: 0)
    result = 31 * result + text.hashCode()
    return result
  }
  
  /**
   * Lists all nineteen properties in constructor order; callbacks and the Observable print through
   * their own toString.
   */
  override fun toString(): String {
    return "CardNumberEditTextComponentViewModelModel(key=$key, width=$width, height=$height, margin=$margin, padding=$padding, hint=$hint, hintStyle=$hintStyle, textAlign=$textAlign, style=$style, onChangeText=$onChangeText, onChangeCvvRegex=$onChangeCvvRegex, onFocusChange=$onFocusChange, decorator=$decorator, cornerRadius=$cornerRadius, label=$label, errorComponent=$errorComponent, clearFocus=$clearFocus, onChangeCardNumber=$onChangeCardNumber, text=$text)"
  }
}
