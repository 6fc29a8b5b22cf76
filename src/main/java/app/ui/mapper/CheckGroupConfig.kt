/*
 * Reads a check group's settings from a raw attribute map and turns child maps into view models
 * bound to the shared state holder. "visibility" is either a literal Boolean, read by
 * getIsVisible, or a state binding, which getVisibilityTrigger turns into an Observable over the
 * StateHolder.
 */
package app.ui.mapper

import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.screen.model.ViewDto
import radiogroup.CheckPosition
import io.reactivex.Observable
import app.state.StateHolder
import com.google.gson.Gson
import component.Orientation
import component2.BaseViewModel

class CheckGroupConfig(
    private val attributes: Map<String, Any?>,
    private val stateSubject: StateHolder<Map<String, Any?>>?
) {

    /**
     * When the key is present, only the exact string "vertical" gives vertical, and any other
     * value, null included, gives horizontal. When the key is absent, the result is vertical.
     */
    private val orientation: Orientation = when {
        attributes.containsKey("orientation") -> {
           if ( attributes["orientation"] == "vertical")  Orientation.vertical else Orientation.horizontal
        }
        else -> Orientation.vertical
    }

    fun getChildren(): List<BaseViewModel> {
        return when {
            attributes.containsKey("children") -> {
                val items = attributes["children"] as List<Map<String, *>>
                // Each child map goes through a Gson round trip into a ViewDto and is then mapped
                // with this config's stateSubject. A null or non-list "children" value throws.
                return items.map { Gson().toJson(it).let {
                    Gson().fromJson(it, ViewDto::class.java)
                    }.toComponent(stateSubject) }
            }
            else -> emptyList()
        }
    }

    fun getOrientation(): Orientation = orientation


    fun getSelected(): String? = attributes["selected"] as String?

    fun getCheckPosition(): CheckPosition = (attributes["check_position"]?.let { CheckPosition.valueOf(it as String) } ?: CheckPosition.left)

    fun getIsVisible(): Boolean = attributes.let {
        if(attributes.containsKey("visibility")){
            // A binding string here still reads as visible; only a literal false hides.
            if(it["visibility"] is Boolean) it["visibility"] as Boolean
            else  true
        }
        else true
    }



    fun getVisibilityTrigger(model: StateHolder<Map<String, Any?>>): Observable<Boolean>? {
        return when {
            attributes.containsKey("visibility") -> {
                // A literal Boolean has no state binding, so no trigger is returned.
                // A missing or non-Boolean state value emits false.
                val stateKey = attributes["visibility"] as? String ?: return null
                val items = stateKey.extractBracedTokens()
                if (items.isEmpty()) return null
                model.observable.map { state -> getNested(state, items.first()) as Boolean? ?: false }
            }
            else -> null
        }
    }
}
