/*
 * Maps each Language to a short code; the exhaustive when means a new constant must be mapped
 * before it compiles.
 */
package cyvivel

fun Language.languageCode(): String {
    return when (this) {
        Language.SPANISH -> "es"
        Language.ENGLISH -> "en"
        Language.PORTUGUESE -> "pt"
        Language.INDONESIAN -> "in"
        Language.MALAYSIAN -> "ms"
    }
}
