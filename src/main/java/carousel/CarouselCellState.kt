/*
 * Groups cells, avatar state and rendering. Every field has a default, so the state can be built
 * with no arguments.
 */
package carousel

internal data class CarouselCellState(
    val cellData: List<CarouselCell> = listOf(),
    val avatarImageState: zendesk.ui.android.conversation.avatar.AvatarImageState? = null,
    val rendering: CarouselRendering = CarouselRendering(),
)
