package carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import n20.e_2
import n20.g_2
import zendesk.ui.android.conversation.avatar.AvatarImageView

internal class AvatarViewHolder private constructor(
    view: View,
) : CarouselCellViewHolder(view) {

    private val avatarView: AvatarImageView = view.findViewById(e_2.Y)

    fun render(rendering: CarouselRendering, cellData: CarouselCell.Avatar) {
        // Both branches set visibility, so a reused holder never keeps an avatar from an earlier
        // cell. It is hidden when showAvatar is off or the state is null.
        if (rendering.showAvatar && cellData.avatarImageState != null) {
            avatarView.render { avatarViewRendering ->
                avatarViewRendering
                    .toBuilder()
                    .state { cellData.avatarImageState }
                    .build()
            }
            avatarView.isVisible = true
        } else {
            avatarView.isVisible = false
        }
    }

    internal companion object {

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): AvatarViewHolder {
            val view = layoutInflater.inflate(g_2.m, parent, false)
            return AvatarViewHolder(view)
        }
    }
}
