/*
 * Exception for a payment that cannot be found, always carrying one fixed message.
 */
package com.obtafen.lukasdk.exceptions

internal class PaymentNotFoundException : Exception("Payment not found")
