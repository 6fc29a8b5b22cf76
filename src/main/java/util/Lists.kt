package util

object Lists {

    /**
     * A new mutable list holding the same elements, so changes to the copy leave the source alone.
     */
    @JvmStatic
    fun <T> copyOf(source: List<T>): MutableList<T> = ArrayList(source)
}
