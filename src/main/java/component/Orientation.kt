/*
 * Ways a container can arrange its children: vertical, horizontal or stack.
 */
package component

enum class Orientation {
    vertical, horizontal, stack
}
