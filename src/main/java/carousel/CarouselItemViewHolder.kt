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
import app.ui.withAlpha
import kotlin.math.roundToInt
import n20.e_2
import n20.g_2
import zendesk.ui.android.common.button.ButtonView

/**
 * Binds one Item cell. The holder is reused across cells, so render resets every view it touches.
 */
internal class CarouselItemViewHolder private constructor(
    private val view: View,
    private val imageLoader: s4.d_2,
) : CarouselCellViewHolder(view) {

    private val itemContainer: LinearLayout = view.findViewById(e_2.Z)

    private val titleView: TextView = view.findViewById(e_2.c0)

    private val descriptionView: TextView = view.findViewById(e_2.a0)

    private val imageView: ImageView = view.findViewById(e_2.b0)

    private val buttonContainer: LinearLayout = view.findViewById(e_2.X)

    private var imageJob: d5.e_2? = null

    private var borderAlpha = 0f

    init {
        // Read once per holder rather than on each render.
        loadBorderAlpha()
    }

    private fun loadBorderAlpha() {
        val borderAlphaValue = TypedValue()
        view.context.resources.getValue(n20.c_2.a, borderAlphaValue, true)
        borderAlpha = borderAlphaValue.float
    }

    fun render(rendering: CarouselRendering, cellData: CarouselCell.Item) {
        val backgroundDrawable = itemContainer.background as? GradientDrawable
        // Drawables inflated from the same resource share state. Mutating first keeps this cell's
        // colour and stroke from leaking into other cells.
        backgroundDrawable?.mutate()
        backgroundDrawable?.setColor(rendering.backgroundColor)
        // setStroke takes whole pixels, so a 1.5px dimension becomes 2.
        backgroundDrawable?.setStroke(
            itemContainer.resources.getDimension(n20.c_2.y).roundToInt(),
            rendering.textColor.withAlpha(borderAlpha),
        )
        titleView.text = cellData.title
        descriptionView.text = cellData.description
        titleView.setTextColor(rendering.textColor)
        descriptionView.setTextColor(rendering.textColor)

        // Clears buttons left from a previous bind before this cell's actions are added.
        buttonContainer.removeAllViews()
        // Only TextItem passes isDisabled = false with the text-button colours. Every other action
        // uses the action-button colours and the default of true.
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
                )
            }
        }

        imageJob?.a()

        // Only image media is shown; anything else hides the image view.
        val url = cellData.mediaUrl
        // A null mediaType hides the image even when a URL is present; "image/png" shows it.
        if (url != null && cellData.mediaType?.contains("image") == true) {
            imageView.isVisible = true
            val request = d5.i_2.a_2(itemView.context)
                .d(url)
                .v(imageView)
                .a()
            imageJob = imageLoader.a(request)
        } else {
            imageView.isVisible = false
        }
    }

    private fun addButton(
        item: CarouselItem,
        background: Int,
        border: Int,
        isDisabled: Boolean = true,
    ) {
        val buttonView = ButtonView(itemView.context)
        buttonView.id = e_2.V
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
        view.context.readDimensionAttr(intArrayOf(n20.a_2.i))
        // Buttons stack vertically with 2 above and 10 below each, so neighbours sit 12 apart.
        params.setMargins(
            0,
            dpToPx(2),
            0,
            dpToPx(10),
        )
        buttonContainer.addView(buttonView, params)
    }

    internal companion object {

        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            imageLoader: s4.d_2,
        ): CarouselItemViewHolder {
            // attachToRoot is false because the list attaches the view itself; parent only
            // supplies layout params.
            val view = layoutInflater.inflate(g_2.l, parent, false)
            return CarouselItemViewHolder(view, imageLoader)
        }
    }
}
