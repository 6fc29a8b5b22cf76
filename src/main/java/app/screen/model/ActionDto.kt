/*
 * Holds one action read from JSON by Gson: a type string, a settings map and a list of
 * preconditions. The setters are private, so outside code cannot assign the fields, and Gson fills
 * them by reflection. equals, hashCode and toString all work over the same three fields.
 */
package app.screen.model

import com.google.gson.annotations.SerializedName

class ActionDto {
    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("settings")
    var settings: Map<String, Any>? = null
        private set

    /**
     * The JSON key is "conditions", not "preConditions".
     */
    @SerializedName("conditions")
    var preConditions: List<PreConditionDto>? = null
        private set

    /**
     * Each field matches only an equal value, and null matches only null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ActionDto) return false
        val that = o
        if (if (this.type != null) this.type != that.type else that.type != null) return false
        if (if (this.settings != null) this.settings != that.settings else that.settings != null) return false
        if (if (this.preConditions != null) this.preConditions != that.preConditions else that.preConditions != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + if (settings != null) settings.hashCode() else 0
        // With all three fields null the hash is 0, and with only preConditions set it equals
        // preConditions.hashCode().
        result = 31 * result + (preConditions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionDto(type=$type, settings=$settings, preConditions=$preConditions)"
    }
}
