package app.components.cardexpiry

import android.view.ViewGroup
import component.StatelessContainerComponentViewModel
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import component2.zeroSpace
import edittext.BaseEditText
import io.reactivex.Observable
import typography.Label
import typography.TextAlign
import typography.TextStyle

/**
 * Card expiry (MM/YY) field. The month goes to onChangeMonth and the year to onChangeYear, as
 * CardExpiryField passes each part; text seeds the field and clearFocus drops its focus on true.
 */
data class CardExpirationDateEditTextComponentViewModel(
    override val key: String? = null,
    override val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    override val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    override val weight: Float = 0f,
    override val hint: String = "",
    val hintStyle: TextStyle = TextStyle(),
    override val textAlign: TextAlign = TextAlign.left,
    override val style: TextStyle = TextStyle(),
    override val decorator: BoxDecorator? = null,
    override val cornerRadius: CornerRadius = CornerRadius(),
    val label: Label? = null,
    override val errorComponent: StatelessContainerComponentViewModel? = null,
    override val onChangeMonth: ((String?) -> Unit)? = null,
    override val onChangeYear: ((String?) -> Unit)? = null,
    val clearFocus: Observable<Boolean>? = null,
    override val onFocusChange: (() -> Unit)? = null,
    val text: String = "",
) : BaseEditText()
