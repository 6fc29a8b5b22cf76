/*
 * Binds one carousel item card. It colours the card's background and border, fills the title and
 * description, builds one ButtonView per action, and loads image media through the given Coil
 * ImageLoader. The init block reads the border alpha once. render may run many times as the holder
 * is reused, so each call clears the old buttons and disposes of the previous image request first.
 */
package carousel

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.dpToPx
import app.ui.readDimensionAttr
import app.ui.util.withAlpha
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import com.ridery.R
import kotlin.math.roundToInt
import zendesk.ui.android.common.button.ButtonView

internal class CarouselItemViewHolder private constructor(
    private val view: View,
    private val imageLoader: ImageLoader,
) : CarouselCellViewHolder(view) {

    private val itemContainer: LinearLayout = view.findViewById(R.id.carousel_item_container)

    private val titleView: TextView = view.findViewById(R.id.carousel_item_title)

    private val descriptionView: TextView = view.findViewById(R.id.carousel_item_description)

    private val imageView: ImageView = view.findViewById(R.id.carousel_item_image)

    private val buttonContainer: LinearLayout = view.findViewById(R.id.carousel_item_button_container)

    /**
     * Handle to the image load in flight. The next render disposes of it, so a late result cannot
     * land in a reused view.
     */
    private var imageJob: Disposable? = null

    /**
     * Stays 0 until loadBorderAlpha runs from init.
     */
    private var borderAlpha = 0f

    init {
        loadBorderAlpha()
    }

    private fun loadBorderAlpha() {
        val borderAlphaValue = TypedValue()
        // Passing true resolves references, so a dimen that points at another resource still gives
        // its final float.
        view.context.resources.getValue(R.dimen.carousel_item_border_alpha, borderAlphaValue, true)
        borderAlpha = borderAlphaValue.float
    }

    fun render(rendering: CarouselRendering, cellData: CarouselCell.Item) {
        // Safe cast: if the background is not a GradientDrawable, the colouring steps are skipped
        // instead of throwing.
        val backgroundDrawable = itemContainer.background as? GradientDrawable
        // mutate gives this view its own drawable state, so recolouring one card does not change
        // other views that share the drawable resource.
        backgroundDrawable?.mutate()
        backgroundDrawable?.setColor(rendering.backgroundColor)
        // The width is a pixel dimension rounded to an int, so 1.5 px becomes 2. The colour is the
        // text colour with borderAlpha applied.
        backgroundDrawable?.setStroke(
            itemContainer.resources.getDimension(R.dimen.carousel_item_border_width).roundToInt(),
            rendering.textColor.withAlpha(borderAlpha),
        )
        titleView.text = cellData.title
        descriptionView.text = cellData.description
        titleView.setTextColor(rendering.textColor)
        descriptionView.setTextColor(rendering.textColor)

        // Without this, buttons from earlier renders would pile up in a reused holder.
        buttonContainer.removeAllViews()
        // TextItem uses the text-button colours. Every other action uses the action-button
        // colours. All actions pass isDisabled = false.
        cellData.actions.forEach { action ->
            when (action) {
                is CarouselItem.TextItem -> addButton(
                    action,
                    rendering.textButtonBackgroundColor,
                    rendering.textButtonBorderColor,
                    isDisabled = false,
                )
                else -> addButton(
                    action,
                    rendering.actionButtonBackgroundColor,
                    rendering.actionButtonBorderColor,
                    isDisabled = false,
                )
            }
        }

        imageJob?.dispose()

        // Only image media is shown; anything else hides the image view.
        val url = cellData.mediaUrl
        // contains is a substring test, so a type like "image/png" passes. A null url or null type
        // hides the view.
        if (url != null && cellData.mediaType?.contains("image") == true) {
            imageView.isVisible = true
            val request = ImageRequest.Builder(itemView.context)
                .data(url)
                .target(imageView)
                .build()
            // enqueue loads asynchronously. The returned Disposable is kept so the next render can
            // cancel it.
            imageJob = imageLoader.enqueue(request)
        } else {
            imageView.isVisible = false
        }
    }

    /**
     * Adds one full-width button per call, and every button gets the same view id.
     */
    private fun addButton(
        item: CarouselItem,
        background: Int,
        border: Int,
        isDisabled: Boolean = true,
    ) {
        val buttonView = ButtonView(itemView.context)
        buttonView.id = R.id.carousel_item_button
        buttonView.render { buttonViewRendering ->
            buttonViewRendering
                .toBuilder()
                .onButtonClicked { item.clickListener.invoke(item) }
                .state { buttonRendering ->
                    buttonRendering.copy(
                        label = item.text,
                        toggleState = item.highlighted,
                        toggleColor = border,
                        untoggleColor = background,
                        isDisabled = isDisabled,
                    )
                }
                .build()
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        view.context.readDimensionAttr(intArrayOf(R.attr.carouselButtonSpacing))
        // 2 dp above and 10 dp below, converted to pixels by dpToPx.
        params.setMargins(
            0,
            2.dpToPx(),
            0,
            10.dpToPx(),
        )
        buttonContainer.addView(buttonView, params)
    }

    internal companion object {

        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            imageLoader: ImageLoader,
        ): CarouselItemViewHolder {
            // Passing false for attachToRoot leaves adding the view to the parent's owner.
            val view = layoutInflater.inflate(R.layout.carousel_item_cell, parent, false)
            return CarouselItemViewHolder(view, imageLoader)
        }
    }
}
