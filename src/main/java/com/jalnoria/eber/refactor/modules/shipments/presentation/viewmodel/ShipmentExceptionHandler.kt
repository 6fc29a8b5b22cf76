/*
 * Provides a coroutine exception handler that prints the exception's localized message to standard
 * output and does not rethrow; the key parameter's type admits only CoroutineExceptionHandler.Key.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ShipmentExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        print("Exception handled: ${exception.localizedMessage}")
    }
}
