package app.retryerror

import androidx.annotation.ColorInt

/**
 * RetryErrorState resides within [RetryErrorRendering]
 */
public data class RetryErrorState(
    /**
     * The text to be displayed above the retry button
     */
    val retryMessageText: String = "",

    /**
     * The color of the text to be displayed above the retry button
     */
    @ColorInt val retryMessageTextColor: Int = 0,

    /**
     * The text to be displayed on the button
     */
    val retryButtonText: String = "",

    /**
     * The text color of the button contents, be it an icon or text.
     */
    @ColorInt val retryButtonTextColor: Int = 0
)
