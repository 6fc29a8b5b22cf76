/*
 * Holds one visual state's colors and border width, each of them nullable.
 */
package component2

data class BoxColorDecorator(
    val borderColor: String?,
    val backgroundColor: String?,
    val color: String?,
    val borderWidth: Int?
)
