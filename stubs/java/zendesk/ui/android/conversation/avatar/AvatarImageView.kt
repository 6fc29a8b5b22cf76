// Stand-in for Zendesk UI (zendesk.ui:ui-android), which no registry here serves.
package zendesk.ui.android.conversation.avatar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView

/** What an avatar shows: the picture at uri (a local one), on a round background of backgroundColor. */
data class AvatarImageState(
    val uri: Uri? = null,
    val backgroundColor: Int? = null,
)

class AvatarImageRendering(val state: AvatarImageState = AvatarImageState()) {
    fun toBuilder(): Builder = Builder(this)

    class Builder(rendering: AvatarImageRendering = AvatarImageRendering()) {
        private var state = rendering.state

        fun state(stateUpdate: (AvatarImageState) -> AvatarImageState): Builder = apply {
            state = stateUpdate(state)
        }

        fun build(): AvatarImageRendering = AvatarImageRendering(state)
    }
}

/**
 * A round avatar. Pictures on the device (file, content and resource uris) are shown; a remote
 * picture can't be fetched here, so only the background shows for it.
 */
class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    private var rendering = AvatarImageRendering()

    fun render(renderingUpdate: (AvatarImageRendering) -> AvatarImageRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        background = state.backgroundColor?.let { color ->
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
            }
        }
        val uri = state.uri
        if (uri != null && uri.scheme in setOf("file", "content", "android.resource")) setImageURI(uri)
        else setImageDrawable(null)
    }
}
