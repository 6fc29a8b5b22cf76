package model

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * The colours of the conversation: inbound bubbles, sent (outbound) bubbles and failed ones.
 * sentTextStyle is a text appearance resource (0 for none).
 */
data class MessagingTheme(
    @ColorInt val inboundTextColor: Int = Color.parseColor("#DE000000"),
    @ColorInt val inboundBackgroundColor: Int = Color.parseColor("#FFF0F0F0"),
    @ColorInt val inboundDetailColor: Int = Color.parseColor("#8A000000"),
    @ColorInt val sentTextColor: Int = Color.WHITE,
    @ColorInt val sentBackgroundColor: Int = Color.parseColor("#FF1F73B7"),
    @ColorInt val sentDetailColor: Int = Color.parseColor("#B3FFFFFF"),
    @ColorInt val sentHyperlinkColor: Int = Color.WHITE,
    val sentTextStyle: Int = 0,
    @ColorInt val failedTextColor: Int = Color.parseColor("#FFCC3340"),
    @ColorInt val failedBackgroundColor: Int = Color.parseColor("#FFF8D7DA"),
    @ColorInt val failedHyperlinkColor: Int = Color.parseColor("#FFCC3340"),
) {
    companion object {
        /** The colours the conversation has until a theme is set. */
        fun defaultTheme(): MessagingTheme = MessagingTheme()
    }
}
