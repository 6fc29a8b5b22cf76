package util

import java.util.Locale

/**
 * The key under which a saved address is remembered: the text trimmed, lower-cased and with runs
 * of blanks made single, so "  Av. Bolívar   12 " and "av. bolívar 12" give the same key.
 */
fun String.toAddressKey(): String =
    trim().lowercase(Locale.ROOT).replace(Regex("\\s+"), " ")
