/*
 * Holds one precondition read by Gson, with value equality over type, mandatory and settings; type
 * has no public accessor and shows only through equals, hashCode and toString.
 */
package app.screen.model

import com.google.gson.annotations.SerializedName

class PreConditionDto {
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("mandatory")
    var mandatory: Boolean = false
        private set

    @SerializedName("settings")
    var settings: PreConditionSettings? = null
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PreConditionDto) return false
        val that = o
        // Two null types count as equal, while null against a non-null does not.
        if (if (this.type != null) this.type != that.type else that.type != null) return false
        if (this.mandatory != that.mandatory) return false
        if (if (this.settings != null) this.settings != that.settings else that.settings != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (type != null) type!!.hashCode() else 0
        // Each field folds in as 31 * result plus its hash: a null type, mandatory true and null
        // settings give 0, then 1, then 31.
        result = 31 * result + if (mandatory) 1 else 0
        result = 31 * result + if (settings != null) settings.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "PreConditionDto(type=$type, mandatory=$mandatory, settings=$settings)"
    }
}
