package shape.corner

/**
 * A shape with rounded corners, each with its own [CornerSize].
 */
data class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize
)
