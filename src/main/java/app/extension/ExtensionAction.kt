/*
 * Inputs to ExtensionViewModel.dispatch; the objects carry no data, the data classes carry a url,
 * title or theme, and UpdateUrl and Retry both end up as Load.
 */
package app.extension

import model.MessagingTheme

sealed interface ExtensionAction {
    object Back : ExtensionAction
    object Close : ExtensionAction
    object Reset : ExtensionAction
    object Clear : ExtensionAction
    object Retry : ExtensionAction
    data class Load(val url: String) : ExtensionAction
    data class UpdateUrl(val url: String) : ExtensionAction
    data class UpdateTitle(val title: String?) : ExtensionAction
    data class RefreshTheme(val theme: MessagingTheme) : ExtensionAction
}
