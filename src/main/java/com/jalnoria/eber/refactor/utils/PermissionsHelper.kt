/*
 * Requests several runtime permissions at once and reports back only the ones denied. A single
 * launcher is registered when the helper is built, and it routes every result through the callback
 * stored by the latest check. The builder adds onGranted/onDenied on top by testing whether that
 * denied set is empty. Because registration runs in the constructor, the helper must be created
 * before its owner starts.
 */
package com.jalnoria.eber.refactor.utils

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class PermissionsHelper(private val caller: ActivityResultCaller) {
    /**
     * Holds only the latest check's callback, so a second check before the first result arrives
     * replaces it.
     */
    private var callback: ((Set<String>) -> Unit)? = null
    private val contract: ActivityResultLauncher<Array<String>> = makeContract {
        callback?.invoke(it)
    }

    private fun makeContract(cb: (Set<String>) -> Unit) =
        caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val deniedPermissions = result.asSequence().filter { !it.value }.map { it.key }.toSet()
            cb(deniedPermissions)
        }

    fun builder(permissions: List<String>): PermissionCheckBuilder = PermissionCheckBuilder(permissions)

    fun check(permissions: List<String>, callback: (Set<String>) -> Unit) {
        this.callback = callback
        contract.launch(permissions.toTypedArray())
    }

    inner class PermissionCheckBuilder(
        private val permissions: List<String>
    ) {
        private var onDenied: ((Set<String>) -> Unit)? = null
        private var onGranted: (() -> Unit)? = null

        fun launch() {
            check(permissions) {
                // An empty denied set means every requested permission was granted; an unset
                // branch callback makes the result a no-op.
                if (it.isEmpty()) {
                    onGranted?.invoke()
                } else {
                    onDenied?.invoke(it)
                }
            }
        }

        fun onDenied(callback: (Set<String>) -> Unit): PermissionCheckBuilder {
            this.onDenied = callback
            return this
        }

        fun onGranted(callback: () -> Unit): PermissionCheckBuilder {
            onGranted = callback
            return this
        }
    }
}
