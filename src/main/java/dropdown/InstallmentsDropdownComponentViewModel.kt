/*
 * Wraps a DropdownComponentViewModel with an optional CardInformation stream and two optional
 * callbacks, one taking a String and one taking nothing; every constructor parameter must be
 * passed explicitly.
 */
package dropdown

import app.cardnumber.CardInformation
import component2.BaseViewModel
import component2.SpaceModelView
import io.reactivex.Observable

data class InstallmentsDropdownComponentViewModel(
    override val key: String?,
    override val width: Int,
    override val height: Int,
    override val margin: SpaceModelView,
    override val padding: SpaceModelView,
    val dropdownComponentViewModel: DropdownComponentViewModel,
    val cardIinKey: Observable<CardInformation>?,
    val setInstallmentsCode: ((String) -> Unit)?,
    val clearInstallments: (() -> Unit)?
) : BaseViewModel()
