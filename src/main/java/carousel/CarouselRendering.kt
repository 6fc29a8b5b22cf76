package carousel

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * The colours of a carousel's cells and buttons, and whether the avatar cell is shown.
 */
internal data class CarouselRendering(
    @ColorInt val backgroundColor: Int = Color.WHITE,
    @ColorInt val textColor: Int = Color.parseColor("#DE000000"),
    @ColorInt val actionButtonBackgroundColor: Int = Color.parseColor("#FF1F73B7"),
    @ColorInt val actionButtonBorderColor: Int = Color.parseColor("#FF1F73B7"),
    @ColorInt val textButtonBackgroundColor: Int = Color.WHITE,
    @ColorInt val textButtonBorderColor: Int = Color.parseColor("#FF1F73B7"),
    val showAvatar: Boolean = true,
)
