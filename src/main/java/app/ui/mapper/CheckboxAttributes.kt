/*
 * Reads checkbox settings out of a raw attribute map for the checkbox mapper: icon names, a nested
 * child view, and a Boolean stream of the checked state bound to shared state. The size and inset
 * properties always return null, so callers fall back to the DTO's own values.
 */
package app.ui.mapper

import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.screen.model.DtoMapper
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import com.google.gson.Gson
import component2.BaseViewModel
import component2.SpaceModelView
import io.reactivex.Observable
import app.state.StateHolder

internal class CheckboxAttributes(
    private val attributes: Map<String, Any?>,
    dtoMapper: DtoMapper?,
    private val state: StateHolder<Map<String, Any?>>?,
    private val styleRefs: List<StyleRefDto>?,
) {
    val selectedIcon: String get() = attributes["selected_check_icon"]?.toString().orEmpty()
    val unselectedIcon: String get() = attributes["unselected_check_icon"]?.toString().orEmpty()

    val child: BaseViewModel?
        get() {
            if (!attributes.containsKey("child")) return null
            // The child entry must be a map, and the child is rebuilt on every read of this
            // property, using the same state and style refs as the checkbox.
            val childMap = attributes["child"] as Map<String, *>
            // Round-trips the raw map through JSON to obtain a typed view DTO.
            val childDto = Gson().fromJson(Gson().toJson(childMap), ViewDto::class.java)
            return childDto.toComponent(state, styleRefs)
        }

    val height: Int? get() = null
    val width: Int? get() = null
    val marginInsets: SpaceModelView? get() = null
    val paddingInsets: SpaceModelView? get() = null

    fun checkedState(model: StateHolder<Map<String, Any?>>): Observable<Boolean>? {
        if (!attributes.containsKey("checked")) return null
        val checkedKeyExpression = attributes["checked"] as String
        val keys = checkedKeyExpression.extractBracedTokens()
        // Null when no tokens are found, so the checkbox has no bound state; otherwise each state
        // emission becomes a Boolean.
        return if (keys.isNotEmpty()) model.observable.map { it.isChecked(keys) } else null
    }

    private fun Map<String, Any?>.isChecked(keys: List<String>): Boolean {
        // Only the last token is used as the nested path, and a missing or null value reads as
        // unchecked.
        val value = getNested(this, keys.last()) as Boolean?
        return value ?: false
    }
}
