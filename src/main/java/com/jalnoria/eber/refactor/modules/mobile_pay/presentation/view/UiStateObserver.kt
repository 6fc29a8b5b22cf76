/*
 * Adapts a plain function into a LiveData Observer by forwarding each changed value, null
 * included.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import androidx.lifecycle.Observer

internal class UiStateObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) { function(value) }
}
