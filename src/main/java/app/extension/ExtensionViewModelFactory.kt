/*
 * Builds ExtensionViewModel with the SavedStateHandle supplied by
 * AbstractSavedStateViewModelFactory, which carries the initial url. The modelClass is not
 * checked, and the result is cast unchecked to T.
 */
package app.extension

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
class ExtensionViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T = ExtensionViewModel(savedStateHandle = handle) as T
}
