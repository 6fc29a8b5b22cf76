package com.obtafen.lukasdk.transaction

import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.services.luka.transaction.TransactionHandler

/**
 * Information about the transaction receive in the callback "onProgress" in the transaction builder.
 */
data class LukaTransactionProgress(
    /**
     * The current action being executed.
     *
     * With this value you can identify were the transaction is and what is waiting on.
     */
    val action: LukaPaymentStep,

    /**
     * Transaction trace id of the request if is available.
     *
     * It will not have a value until the user action data for billing.
     */
    val traceId: String?,

    /**
     * Controller of the payment. Can interrupt or resume the processing of the payment.
     */
    val handler: TransactionHandler
)
