/*
 * Holds the layout values and optional parts of an input built from a label, an error container, a
 * dropdown and an edit text, as an immutable view model. It is a plain class whose hand-written
 * equals, hashCode and toString all cover the same eleven properties. Two instances built from
 * equal values therefore compare equal and hash alike.
 */
package app.phone.model

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import typography.Label
import edittext.BaseEditText
import component.StatelessContainerComponentViewModel
import component2.BaseViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace
import dropdown.DropdownComponentViewModel

class StatelessPhoneInputViewModelModel(
    override val key: String? = null,
    override val width: Int = MATCH_PARENT,
    override val height: Int = WRAP_CONTENT,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    override val decorator: BoxDecorator? = null,
    override val cornerRadius: CornerRadius = CornerRadius(),
    val label: Label? = null,
    val errorComponent: StatelessContainerComponentViewModel? = null,
    val dropDown: DropdownComponentViewModel? = null,
    val editText: BaseEditText? = null
) : BaseViewModel() {

    /**
     * Compares every property in declaration order and returns false at the first difference; the
     * is check also rejects null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatelessPhoneInputViewModelModel) return false
        if (key != other.key) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (margin != other.margin) return false
        if (padding != other.padding) return false
        if (decorator != other.decorator) return false
        if (cornerRadius != other.cornerRadius) return false
        if (label != other.label) return false
        if (errorComponent != other.errorComponent) return false
        if (dropDown != other.dropDown) return false
        if (editText != other.editText) return false

        return true
    }

    /**
     * Folds each property into the result with the multiplier 31, using 0 for null ones. With key
     * null and width MATCH_PARENT (-1), the result goes from 0 to 31*0 + -1 = -1 before height is
     * added.
     */
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + margin.hashCode()
        result = 31 * result + padding.hashCode()
        result = 31 * result + (decorator?.hashCode() ?: 0)
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (errorComponent?.hashCode() ?: 0)
        result = 31 * result + (dropDown?.hashCode() ?: 0)
        result = 31 * result + (editText?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property by name, in the same format a data class would print.
     */
    override fun toString(): String {
        return "StatelessPhoneInputViewModelModel(key=$key, width=$width, height=$height, margin=$margin, padding=$padding, decorator=$decorator, cornerRadius=$cornerRadius, label=$label, errorComponent=$errorComponent, dropDown=$dropDown, editText=$editText)"
    }
}
