package com.obtafen.lukasdk.transaction

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract

/**
 * This class resolve and handle the completion of a transaction.
 */
abstract class LukaTransactionResolver<I, O>(private val caller: ActivityResultCaller) :
    ActivityResultContract<I, O>() {

    /**
     * AndroidX requires this registration before the caller reaches STARTED, so call it early.
     */
    fun resolve(callback: (O) -> Unit) {
        caller.registerForActivityResult(this) { callback(it) }
    }
}
