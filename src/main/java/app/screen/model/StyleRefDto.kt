/*
 * Holds a style reference that Gson reads from the "ref" key, with no way for outside code to
 * change it. toString prints props too, which always shows as null.
 */
package app.screen.model

import com.google.gson.annotations.SerializedName

class StyleRefDto {
    @SerializedName("ref")
    var ref: String? = null
        private set

    /**
     * Always null, so only ref affects equality and the hash.
     */
    val props: DtoMapper?
        get() = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is StyleRefDto) return false
        val that = o
        if (if (this.ref != null) this.ref != that.ref else that.ref != null) return false
        if (if (this.props != null) this.props != that.props else that.props != null) return false

        return true
    }

    override fun hashCode(): Int {
        // With ref null the hash is 0. Otherwise it is ref.hashCode() * 31, because the null props
        // adds 0.
        var result = if (ref != null) ref!!.hashCode() else 0
        result = 31 * result + if (props != null) props.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "StyleRefDto(ref=$ref, props=$props)"
    }
}
