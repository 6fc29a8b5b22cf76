/*
 * The five languages that languageCode maps to short codes.
 */
package cyvivel

enum class Language {
    SPANISH, ENGLISH, PORTUGUESE, INDONESIAN, MALAYSIAN
}
