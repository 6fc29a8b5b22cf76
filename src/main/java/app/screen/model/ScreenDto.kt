/*
 * Describes one screen as read by Gson: optional header, body and bottom views, action and style
 * lists, and a state map, all defaulting to null. Equality and hashing go field by field over all
 * six properties in the same order, so two screens match only when every part matches, and equal
 * screens hash alike.
 */
package app.screen.model

import com.google.gson.annotations.SerializedName

class ScreenDto(
    @SerializedName("header") val header: ViewDto? = null,
    @SerializedName("body") val body: ViewDto? = null,
    @SerializedName("bottom") val bottom: ViewDto? = null,
    @SerializedName("actions") val actions: List<ActionDto>? = null,
    @SerializedName("styles") val styles: List<StyleRefDto>? = null,
    @SerializedName("state") val state: Map<String,Any>? = null
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ScreenDto) return false
        val that = o
        // Each check treats two nulls as equal and null against non-null as unequal; non-null
        // values compare through their own equals, so lists match element by element in order and
        // maps by their entries.
        if (if (this.header != null) this.header != that.header else that.header != null) return false
        if (if (this.body != null) this.body != that.body else that.body != null) return false
        if (if (this.bottom != null) this.bottom != that.bottom else that.bottom != null) return false
        if (if (this.actions != null) this.actions != that.actions else that.actions != null) return false
        if (if (this.styles != null) this.styles != that.styles else that.styles != null) return false
        if (if (this.state != null) this.state != that.state else that.state != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, so a screen with every field null hashes to 0.
        var result = if (header != null) header.hashCode() else 0
        result = 31 * result + if (body != null) body.hashCode() else 0
        result = 31 * result + if (bottom != null) bottom.hashCode() else 0
        result = 31 * result + if (actions != null) actions.hashCode() else 0
        result = 31 * result + if (styles != null) styles.hashCode() else 0
        result = 31 * result + if (state != null) state.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "ScreenDto(header=$header, body=$body, bottom=$bottom, actions=$actions, styles=$styles, state=$state)"
    }
}
