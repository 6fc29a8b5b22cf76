/*
 * Base payment parameters shared by the card subclasses; the trace id, email and button text are
 * optional and default to null.
 */
package com.obtafen.lukasdk.transaction

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.bridge.LukaMethod

open class LukaPaymentParams(
    val method: LukaMethod,
    val amount: Double,
    val currency: LukaCurrency,
    val customTraceId: String? = null,
    val email: String? = null,
    val customButtonText: String? = null
)
