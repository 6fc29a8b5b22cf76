/*
 * Hides the soft keyboard for the focused view, and does nothing when the input method service is
 * unavailable or no view has focus.
 */
package app.ui.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity

inline fun FragmentActivity.hideKeyboard() {
    val inputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
    val view: View = currentFocus ?: return
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
