package utils

import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {
    /**
     * A duration as minutes and seconds, "mm:ss" (for example 185000 gives "03:05"); a negative
     * duration shows as "00:00".
     */
    fun formatTime(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
