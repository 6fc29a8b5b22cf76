// Stand-in for Zendesk UI (zendesk.ui:ui-android), which no registry here serves.
package zendesk.ui.android.conversation.imagecell

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView

/**
 * What an image cell shows: the picture at uri, or at altUri (the device copy) when uri can't be
 * shown, with the colours for a shown or failed image.
 */
data class ImageCellState(
    val uri: Uri? = null,
    val altUri: Uri? = null,
    val filename: String = "",
    val fileSize: String = "",
    val borderColor: Int? = null,
    val backgroundColor: Int? = null,
    val accentColor: Int? = null,
    val textColor: Int? = null,
    val failedBackgroundColor: Int? = null,
    val failedTextColor: Int? = null,
    val failedDetailsText: String = "",
    val detailText: Int? = null,
)

class ImageCellRendering(
    val state: ImageCellState = ImageCellState(),
    val onImageCellClicked: (String) -> Unit = {},
    val onUriClicked: (String, String) -> Unit = { _, _ -> },
    val onPostbackClicked: (String, String) -> Unit = { _, _ -> },
) {
    fun toBuilder(): Builder = Builder(this)

    class Builder(rendering: ImageCellRendering = ImageCellRendering()) {
        private var state = rendering.state
        private var onImageCellClicked = rendering.onImageCellClicked
        private var onUriClicked = rendering.onUriClicked
        private var onPostbackClicked = rendering.onPostbackClicked

        fun state(stateUpdate: (ImageCellState) -> ImageCellState): Builder = apply { state = stateUpdate(state) }

        /** Called with the image's uri when the cell is tapped. */
        fun onImageCellClicked(onImageCellClicked: (String) -> Unit): Builder =
            apply { this.onImageCellClicked = onImageCellClicked }

        /** Called with a uri and its link type. */
        fun onUriClicked(onUriClicked: (String, String) -> Unit): Builder = apply { this.onUriClicked = onUriClicked }

        fun onPostbackClicked(onPostbackClicked: (String, String) -> Unit): Builder =
            apply { this.onPostbackClicked = onPostbackClicked }

        fun build(): ImageCellRendering = ImageCellRendering(state, onImageCellClicked, onUriClicked, onPostbackClicked)
    }
}

/**
 * An image message. Pictures on the device (file and content uris) are shown; a remote picture
 * can't be fetched here, so its cell shows only its background. A tap reports the image's uri.
 */
class ImageCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    private var rendering = ImageCellRendering()

    fun render(renderingUpdate: (ImageCellRendering) -> ImageCellRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        background = GradientDrawable().apply {
            state.backgroundColor?.let { setColor(it) }
            state.borderColor?.let { setStroke(2, it) }
        }
        val local = listOfNotNull(state.uri, state.altUri).firstOrNull { it.scheme == "file" || it.scheme == "content" }
        if (local != null) setImageURI(local) else setImageDrawable(null)
        contentDescription = state.filename
        setOnClickListener { rendering.state.uri?.let { rendering.onImageCellClicked(it.toString()) } }
    }
}
