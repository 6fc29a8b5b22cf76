/*
 * Callback for the dialog's two outcomes: a wallet amount, or a document type and number.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change

interface DigitalChangeSelectorListener {
    fun getChangeOnKmInFavor(digitalChangeInWallet: Double)
    fun getChangeOnPagoMovil(documentType: String, documentNumber: String)
}
