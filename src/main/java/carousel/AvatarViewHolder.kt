/*
 * Shows or hides the avatar cell of a carousel. create inflates the cell layout without attaching
 * it to the parent. render is then called with the current rendering and the cell's data, and it
 * pushes the image state into the avatar view.
 */
package carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ridery.R
import zendesk.ui.android.conversation.avatar.AvatarImageView

internal class AvatarViewHolder private constructor(
    view: View,
) : CarouselCellViewHolder(view) {

    private val avatarView: AvatarImageView = view.findViewById(R.id.carousel_avatar)

    fun render(rendering: CarouselRendering, cellData: CarouselCell.Avatar) {
        // Visibility is set in both branches on every call. A reused holder therefore drops a
        // previous cell's avatar when showAvatar is false or the image state is null.
        if (rendering.showAvatar && cellData.avatarImageState != null) {
            // The lambda takes the view's current rendering and replaces only its state, so
            // everything else stays as it was.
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
            val view = layoutInflater.inflate(R.layout.carousel_avatar_cell, parent, false)
            return AvatarViewHolder(view)
        }
    }
}
