package com.obtafen.lukasdk.services.luka.transaction

/**
 * Turns the supplied pause and resume lambdas into methods and adds no state.
 */
class TransactionHandler(
    private val onPause: () -> Unit,
    private val onResume: () -> Unit
) {
    /** Invokes the pause action of the transaction. */
    fun pause() = onPause()
    /** Invokes the resume action of the transaction. */
    fun resume() = onResume()
}
