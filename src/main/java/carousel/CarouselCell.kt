/*
 * Models the two kinds of carousel cell. Each subclass passes a fixed ViewScope, so callers can
 * choose a view holder from type.
 */
package carousel

internal sealed class CarouselCell(val type: ViewScope) {

    data class Item(
        val title: String,
        val description: String?,
        val mediaUrl: String?,
        val mediaType: String?,
        val actions: List<CarouselItem>,
    ) : CarouselCell(ViewScope.ITEM)

    data class Avatar(val avatarImageState: zendesk.ui.android.conversation.avatar.AvatarImageState?) : CarouselCell(ViewScope.AVATAR)
}
