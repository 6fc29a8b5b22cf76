/*
 * Declares the shared settings of an edit text view model, each with a default, on top of
 * BaseViewModel. The subclasses shown build it with no arguments and override its open values
 * through getters, while its private values stay out of their reach.
 */
package edittext

import component.StatelessContainerComponentViewModel
import component2.BaseViewModel
import typography.Label
import typography.TextAlign
import typography.TextStyle
import io.reactivex.Observable

abstract class BaseEditText(
    open val hint: String = "",
    private val hintStyle: TextStyle = TextStyle(),
    open val textAlign: TextAlign = TextAlign.left,
    open val style: TextStyle = TextStyle(),
    open val onChangeText: ((String?) -> Unit)? = null,
    open val onChangeCvvRegex: ((String) -> Unit)? = null,
    open val onFocusChange: (() -> Unit)? = null,
    private val label: Label? = null,
    open val onChangeMonth: ((String?) -> Unit)? = null,
    open val onChangeYear: ((String?) -> Unit)? = null,
    open val maxLength: Int? = null,
    open val errorComponent: StatelessContainerComponentViewModel? = null,
    private val clearFocus: Observable<Boolean>? = null
): BaseViewModel() {
}
