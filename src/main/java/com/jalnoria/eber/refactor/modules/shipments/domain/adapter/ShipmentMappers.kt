/*
 * Builds the shipment request DTO from a completed ShipmentForm, adding fee values worked out from
 * the wallet balance. The fare is read from the CurrentTrip singleton, so that object must already
 * hold the estimated fare before this is called. Surge values, the schedule delay and the package
 * fields are all derived here.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.adapter

import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.ShipmentDTO
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.ShipmentInfo
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentType
import com.jalnoria.eber.refactor.utils.getSurgeResult

import java.util.Calendar

/**
 * wallet is used only to work out the two IGTF fee values; the fare total is not taken from
 * this form.
 */
fun ShipmentForm.toDto(
    userName: String,
    userLastName: String,
    phoneNumber: String,
    amount: Double?,
    wallet: Double
): ShipmentDTO {
    // Drops the first character of the prefix before adding the number, so a prefix "+1" and
    // number "555" give "1555". An empty prefix throws.
    val fullPhone = phoneNumberPrefix.substring(1) + this.phoneNumber

    // The surge lookup runs once for each surge field, and both fall back to 0 when there is no
    // service type. For a scheduled trip, startTime becomes the milliseconds left until the chosen
    // start. Sender maps to 1 and every other type maps to 0.
    return ShipmentDTO(
        paymentMode = paymentType,
        serviceType = serviceType?.id.orEmpty(),
        tripAmount = CurrentTrip.getInstance().estimatedFareTotalWithPromo,
        isSurgeHours = serviceType?.let { it.getSurgeResult() }?.isSurge ?: 0,
        surgeMultiplier = serviceType?.let { it.getSurgeResult() }?.surgeMultiplier ?: 0.0,
        isAutoPago = isPagoMovilAuto,
        genders = gender,
        igtfTaxFee = getIgtfTaxFee(wallet),
        igtfWithoutPromo = getIgtfWithoutPromo(wallet),
        promoId = promoId,
        userPayCash = userCashAmount,
        credicardPaymentId = credicardPaymentId,
        yunoTransactionId = yunoTransaction?.transactionId,
        yunoPaymentId = yunoTransaction?.paymentId,
        estWallet = amount,
        startTime = if (isSchedule) startTime - Calendar.getInstance().timeInMillis else null,
        isZoneRechargeable = isZoneRechargeable,
        zonePickupId = zonePickupId,
        directDebitTransaction = directDebitTransaction,
        shipmentInfo = ShipmentInfo(
            name = name,
            phone = fullPhone,
            sourceInstruction = senderInstructions,
            destinationInstruction = recipientInstructions,
            shipmentType = if (shipmentType == ShipmentType.Sender) 1 else 0,
            isUserPaid = whoPais,
            description = packageDescription.orEmpty(),
            imageUrl = packageImageUrl.orEmpty()
        ),
        bankTransactionId = bankTransactionId
    )
}
