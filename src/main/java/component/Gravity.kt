/*
 * Alignment choices for a container's children: edges, vertical or horizontal centring, or both.
 */
package component

enum class Gravity {
    center, left, right,center_vertical,center_horizontal,top,bottom
}
