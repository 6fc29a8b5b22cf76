/*
 * Wraps the raw attribute map of a server-driven radio option. The title and icon getters re-read
 * the map on each access, while the two radio images and the title text style are built once at
 * construction. observeSelected maps the shared state stream to a Boolean selection flag.
 */
package app.ui.mapper

import android.view.ViewGroup
import app.payments2.dpToPx
import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.payments2.orFalse
import app.screen.model.StyleRefDto
import component2.spaceOf
import image.StatelessImageComponentViewModelModel
import io.reactivex.Observable
import app.state.StateHolder
import typography.ColorStyle
import typography.FontStyle
import typography.TextStyle

internal class RadioAttributes(
    private val attrs: Map<String, *>,
    styleRefs: List<StyleRefDto>?
) {

    val title: String get() = attrs["title"]?.toString() ?: ""
    /**
     * Builds a new list on every access, with one image per icons entry, width and height both
     * 15.dpToPx(), and 2 padding. A missing key gives an empty list, and the cast does not check
     * the element type.
     */
    val icons: List<StatelessImageComponentViewModelModel> get() {
        val icons = attrs["icons"] as List<String>?
        return mutableListOf<StatelessImageComponentViewModelModel>().apply {
            icons?.forEach { icon ->
                add(StatelessImageComponentViewModelModel(
                    width = 15.dpToPx(), height = 15.dpToPx(), resourceId = icon, padding = spaceOf(2)
                ))
            }
        }
    }

    /**
     * Both radio images use 10 padding, and a missing icon key gives an empty resourceId.
     */
    val selectedRadioStyle: StatelessImageComponentViewModelModel = StatelessImageComponentViewModelModel(
        width = ViewGroup.LayoutParams.WRAP_CONTENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT, padding = spaceOf(10),
        resourceId = attrs["selected_radio_icon"]?.toString() ?: "",
    )

    val unselectedRadioStyle: StatelessImageComponentViewModelModel = StatelessImageComponentViewModelModel(
        width = ViewGroup.LayoutParams.WRAP_CONTENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        resourceId = attrs["unselected_radio_icon"]?.toString() ?: "", padding = spaceOf(10),
    )

    private val radioStyleHolder = styleRefs?.find { it.ref == attrs["radio_style_ref"] }?.props
    private val titleStyleHolder = styleRefs?.find { it.ref == attrs["title_style_ref"] }?.props

    /**
     * Width MATCH_PARENT fills the parent's width, while the height wraps its content.
     */
    val titleStyle: ColorStyle = ColorStyle(
        width = ViewGroup.LayoutParams.MATCH_PARENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        textStyle = TextStyle(
            color = "#000000",
            fontSize = 14f,
            fontWeight = 400,
            fontStyle = FontStyle.valueOf("none"),
        ),
        text = title,
    )

    /**
     * Returns null when selected_state is absent or its template has no tokens. Otherwise each
     * state emission maps to the Boolean at the first token. A missing value is read as false
     * through orFalse, and a non-Boolean value makes the cast fail in the stream.
     */
    fun observeSelected(stateSubject: StateHolder<Map<String, Any?>>): Observable<Boolean>? {
        return if (attrs.containsKey("selected_state")) {
            val templateString = attrs["selected_state"] as String
            val parts = templateString.extractBracedTokens()
            if (parts.isNotEmpty()) {
                stateSubject.observable.map { state ->
                    (getNested(state, parts.first()) as Boolean?).orFalse()
                }
            } else null
        } else null
    }
}
