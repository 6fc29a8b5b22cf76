/*
 * Reads a container's raw attribute map and gives the container factories the layout values they
 * need. Orientation is resolved once, at construction, and then drives both the factory's builder
 * choice and the alignment axis. getChildren turns nested child maps into view models with the
 * same state and styles. getVisibilityState turns a bound visibility expression into a stream of
 * booleans from the state holder. The size, margin and padding getters return null, and the
 * decorator and corner radius are default objects.
 */
package app.ui.mapper

import app.payments2.extractBracedTokens
import app.payments2.getNested
import io.reactivex.Observable
import app.screen.model.DtoMapper
import app.screen.model.StyleRefDto
import app.state.StateHolder
import com.valrenix.payments.features.base.utils.NumberUtils.orZero
import com.google.gson.Gson
import component.Gravity
import component2.BaseViewModel
import component2.BoxColorDecorator
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import app.screen.model.ViewDto

internal class LayoutAttributes(
    private val attributes: Map<String, Any?>,
    private val state: StateHolder<Map<String, Any?>>?,
    private val styles: List<StyleRefDto>?,
    dtoMapper: DtoMapper?,
    private val orientation: component.Orientation?
) {
    /**
     * An explicit orientation wins. Otherwise "horizontal" and "stack" map directly, and any other
     * value, including a missing key, gives vertical.
     */
    private val resolvedOrientation: component.Orientation =
        orientation ?: when (attributes["orientation"]) {
            "horizontal" -> component.Orientation.horizontal
            "stack" -> component.Orientation.stack
            else -> component.Orientation.vertical
        }

    fun getOrientation() = resolvedOrientation

    fun getVisibilityState(model: StateHolder<Map<String, Any?>>): Observable<Boolean>? {
        if (attributes.containsKey("visibility")) {
            val varaibles = (attributes["visibility"] as String).extractBracedTokens()
            if (varaibles.isNotEmpty()) {
                // Each state emission is mapped again, so visibility is re-read on every change.
                return model.observable.map {
                    readVisibility(varaibles, it)
                }
            }
        }
        return null
    }

    private fun readVisibility(keys: List<String>, state: Map<String, Any?>): Boolean {
        // Only the first token is looked up. A missing or null value yields false, which hides the
        // container.
        return getNested(state, keys.first()) as Boolean? ?: false
    }

    fun getChildren(): List<BaseViewModel> {
        return if (attributes.containsKey("children")) {
            // Each child map is round-tripped through JSON to obtain a ViewDto
            return (attributes["children"] as List<Map<String, Any?>>).map {
                // Each child receives this container's state and styles.
                Gson().fromJson(
                    Gson().toJson(it),
                    ViewDto::class.java
                )
            }.map { it.toComponent(state, styles) }
        } else emptyList()
    }

    val alignment: Gravity
        get() {
            // The resolved orientation picks the axis.
            val value = if (resolvedOrientation == component.Orientation.vertical) {
                attributes["align_y"] as String? ?: "top"
            } else {
                attributes["align_x"] as String? ?: "left"
            }
            // Vertical reads align_y, defaulting to "top". Horizontal and stack both read align_x,
            // defaulting to "left". The string must match a Gravity constant name.
            return Gravity.valueOf(value)
        }

    val decorator: BoxDecorator
        get() = BoxDecorator(
            BoxColorDecorator(null, null, null, null)
        )

    val padding: SpaceModelView?
        get() = null

    val margin: SpaceModelView?
        get() = null

    val cornerRadius: CornerRadius
        get() = CornerRadius()

    val width: Int?
        get() = null

    val height: Int?
        get() = null

    /**
     * The cast requires a Double, which toInt truncates, so 12.7 gives a spacing of 12.
     */
    val spacing: Int
        get() = attributes["space"].let { orZero((it as Double?)?.toInt()) }

    /**
     * Only a Boolean true enables scrolling. A string "true" does not.
     */
    val isScrollable: Boolean
        get() = attributes["scroll"] == true

    /**
     * A non-Boolean visibility, such as an expression string, counts as visible.
     */
    val isVisible: Boolean
        get() = (attributes["visibility"] as? Boolean) ?: true

    val weight: Int?
        get() = (attributes["weight"] as Double?)?.toInt()

}
