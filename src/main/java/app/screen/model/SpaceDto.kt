/*
 * Holds four optional side sizes read by Gson, compared and hashed by value.
 */
package app.screen.model

import com.google.gson.annotations.SerializedName

class SpaceDto(
    @SerializedName("left") val left: Int?,
    @SerializedName("top") val top: Int?,
    @SerializedName("right") val right: Int?,
    @SerializedName("bottom") val bottom: Int?) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SpaceDto) return false
        val that = o
        // Comparing Int? values checks the numbers, with two nulls counting as equal.
        if (this.left != that.left) return false
        if (this.top != that.top) return false
        if (this.right != that.right) return false
        if (this.bottom != that.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0, so left 1, top 2, right 3, bottom 4 gives 33, 1026, then 31810; a left
        // of 0 and a null left hash alike, though equals tells them apart.
        var result = if (left != null) left.hashCode() else 0
        result = 31 * result + if (top != null) top.hashCode() else 0
        result = 31 * result + if (right != null) right.hashCode() else 0
        result = 31 * result + if (bottom != null) bottom.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "SpaceDto(left=$left, top=$top, right=$right, bottom=$bottom)"
    }
}
