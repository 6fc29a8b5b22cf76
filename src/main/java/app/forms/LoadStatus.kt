/*
 * Enumerates three load states: succeeded, still in progress, or failed.
 */
package app.forms

enum class LoadStatus {
    SUCCESS,
    LOADING,
    FAILED
}
