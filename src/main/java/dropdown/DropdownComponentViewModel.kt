/*
 * Describes a dropdown component as an immutable value: box layout fields from BaseViewModel, the
 * container view model that renders the dropdown, its option list and an optional selection
 * callback.
 */
package dropdown

import android.view.ViewGroup
import component.StatelessContainerComponentViewModel
import component2.BaseViewModel
import component2.BoxDecorator
import component2.SpaceModelView
import component2.zeroSpace
import typography.Label

/**
 * Only dropDownViewModel has no default; width and height default to WRAP_CONTENT, and margin and
 * padding default to zeroSpace().
 */
data class DropdownComponentViewModel(
    override val key: String? = null,
    override val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override val margin: SpaceModelView = zeroSpace(),
    override val padding: SpaceModelView = zeroSpace(),
    override val decorator: BoxDecorator? = null,
    val dropDownViewModel: StatelessContainerComponentViewModel,
    private val label: Label? = null,
    val listItem: Label? = null,
    private val keySelected: String? = null,
    val options: List<DropdownOption> = emptyList(),
    val optionSelected: ((DropdownOption?) -> Unit)? = null
) : BaseViewModel()
