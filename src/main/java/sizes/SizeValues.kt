package sizes

/**
 * A shape size packed in one Long: the width's float bits in the high 32 bits and the height's in
 * the low 32 bits.
 */
object SizeValues {
    fun width(packedSize: Long): Float = Float.fromBits((packedSize ushr 32).toInt())

    fun height(packedSize: Long): Float = Float.fromBits((packedSize and 0xFFFFFFFFL).toInt())

    /**
     * The smaller of width and height.
     */
    fun minDimension(packedSize: Long): Float = minOf(width(packedSize), height(packedSize))
}
