/*
 * Turns each dispatched action into a new state: Ready, Selected, Loaded or Empty, each holding a
 * url, a list of earlier urls, a theme and a title. Load leads to Selected and may push the old
 * url onto the list, while Back pops that list or closes the sheet. Effects travel through a
 * channel separate from the state flow.
 */
package app.extension

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extension.ExtensionAction.Back
import app.extension.ExtensionAction.Clear
import app.extension.ExtensionAction.Close
import app.extension.ExtensionAction.Load
import app.extension.ExtensionAction.RefreshTheme
import app.extension.ExtensionAction.Reset
import app.extension.ExtensionAction.Retry
import app.extension.ExtensionAction.UpdateTitle
import app.extension.ExtensionAction.UpdateUrl
import app.extension.ExtensionState.Empty
import app.extension.ExtensionState.Loaded
import app.extension.ExtensionState.Ready
import app.extension.ExtensionState.Selected
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import model.MessagingTheme

/**
 * The default initial state is Ready with an empty list and the url saved under the fragment
 * argument key, or an empty string if that key is absent.
 */
class ExtensionViewModel(
    savedStateHandle: SavedStateHandle,
    initialState: ExtensionState =
        Ready(
            extensions = listOf(),
            url = savedStateHandle.get<String>("ConversationExtensionBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL").orEmpty(),
            theme = MessagingTheme.defaultTheme(),
            title = "",
        ),
) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)

    val state =
        mutableState.asStateFlow().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            mutableState.value,
        )

    /**
     * The default channel is rendezvous, so send suspends until collected and is launched in
     * viewModelScope; receiveAsFlow hands each effect to only one collector.
     */
    private val effects = Channel<Effect>()

    val effectFlow: Flow<Effect> = effects.receiveAsFlow()

    fun dispatch(action: ExtensionAction) {
        when (action) {
            Back -> loadFirstExtension()
            is Load -> loadUrl(action)
            Clear ->
                mutableState.update {
                    Empty(
                        extensions = it.extensions,
                        url = it.url,
                        theme = it.theme,
                        title = "",
                    )
                }

            Close -> viewModelScope.launch { effects.send(Effect.CloseSheet) }
            is UpdateTitle -> mutableState.update { it.copy(title = action.title.orEmpty()) }
            is UpdateUrl -> dispatch(Load(url = action.url))
            is RefreshTheme -> applyTheme(action)
            // Reset marks the page Loaded without changing any field, which lets the next Load to
            // a different url record this one.
            Reset ->
                mutableState.update {
                    Loaded(
                        extensions = it.extensions,
                        url = it.url,
                        theme = it.theme,
                        title = it.title,
                    )
                }

            // Because the url is unchanged, loadUrl leaves the list untouched.
            Retry -> dispatch(Load(url = state.value.url))
        }
    }

    /**
     * The list works as a stack with the newest page first. For example, at url c with [b, a], it
     * becomes Ready b with [a], then Load(b) gives Selected without pushing, since Ready is not
     * Loaded.
     */
    private fun loadFirstExtension() {
        mutableState.value.extensions.firstOrNull()?.let { url ->
            val extensions = mutableState.value.extensions.drop(1)
            mutableState.update {
                Ready(
                    extensions = extensions,
                    url = url,
                    theme = it.theme,
                    title = it.title,
                )
            }
            dispatch(Load(url))
        } ?: viewModelScope.launch { effects.send(Effect.CloseSheet) }
    }

    private fun loadUrl(action: Load) {
        mutableState.update {
            // For example, Loaded at a with [] and Load(b) gives Selected b with [a], but Load(a)
            // or any non-Loaded state keeps the list.
            val differentUrl = it.url != action.url
            Selected(
                // Leaving a loaded page for another url keeps the current url in the list
                extensions = if (it.isLoaded() && differentUrl) listOf(it.url) + it.extensions else it.extensions,
                url = action.url,
                theme = it.theme,
                title = it.title,
            )
        }
    }

    private fun ExtensionState.isLoaded() = this is Loaded

    private fun applyTheme(action: RefreshTheme) {
        // Compares against the shared state value and skips the update when the theme is equal.
        if (action.theme != state.value.theme) {
            mutableState.update { it.copy(theme = action.theme) }
        }
    }
}
