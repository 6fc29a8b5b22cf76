/*
 * Defines the events the shipment form can emit. Because the interface is sealed, a `when` over it
 * can be exhaustive. Each subclass carries only the payload for one kind of change: a field value,
 * a focus change, the initial form or a payment choice.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.entity

import app.payment.models2.PaymentTransaction

sealed interface ShipmentFormEvent {

    /**
     * Carries a whole ShipmentForm rather than a single field.
     */
    class FormInit(
        val shipmentForm: ShipmentForm,
    ) : ShipmentFormEvent

    class ShipmentTypeChanged(
        val shipmentType: ShipmentType,
    ) : ShipmentFormEvent

    class PackageDescriptionChanged(
        val description: String,
    ) : ShipmentFormEvent

    class PackageDescriptionFocusChanged(
        val focus: Boolean,
    ) : ShipmentFormEvent

    /**
     * Carries the image uri and a file path as two separate strings.
     */
    class PackageImageChanged(
        val uri: String, val path: String,
    ) : ShipmentFormEvent

    class NameChanged(
        val name: String,
    ) : ShipmentFormEvent

    class PhoneNumberChanged(
        val phoneNumber: String,
    ) : ShipmentFormEvent

    class PhoneNumberPrefixChanged(
        val prefix: String,
    ) : ShipmentFormEvent

    class PickUpInstructionsChanged(
        val instructions: String,
    ) : ShipmentFormEvent

    class PickUpInstructionsFocusChanged(
        val focus: Boolean,
    ) : ShipmentFormEvent

    class DestinationInstructionsChanged(
        val instructions: String,
    ) : ShipmentFormEvent

    class DestinationInstructionsFocusChanged(
        val focus: Boolean,
    ) : ShipmentFormEvent

    class ChangedWhoPais(
        val whoPais: Int,
    ) : ShipmentFormEvent

    /**
     * Payment selection payload. userCash defaults to 0, isPagoMovilAuto to false, and the four
     * payment references to null, so a caller sets only those that apply.
     */
    class PaymentTypeChanged(
        val wallet: Double,
        val trueAmount: Double,
        val amount: Double,
        val estWallet: Double,
        val paymentType: Int,
        val userCash:Int = 0,
        val whoPais: Int,
        val isPagoMovilAuto: Boolean = false,
        val credicardPaymentId: String? = null,
        val yunoTransaction: PaymentTransaction? = null,
        val bankTransactionId: String? = null,
        val instantDebitPaymentId: String? = null
    ) : ShipmentFormEvent
}
