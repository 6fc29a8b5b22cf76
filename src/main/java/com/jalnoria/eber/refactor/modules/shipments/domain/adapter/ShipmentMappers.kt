package com.jalnoria.eber.refactor.modules.shipments.domain.adapter

import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.ShipmentDTO
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.ShipmentInfo
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentType
import com.jalnoria.eber.refactor.utils.getSurgeResult

import java.util.Calendar

/**
 * exchangeRate is used only to work out the two IGTF fee values; the fare total is not taken from
 * this form.
 */
fun ShipmentForm.toDto(
    userName: String,
    userLastName: String,
    phoneNumber: String,
    amount: Double?,
    exchangeRate: Double
): ShipmentDTO {
    // The prefix must have at least one character, because its first one is dropped. For example,
    // prefix "+58" and number "4121234567" give "584121234567".
    val fullPhone = phoneNumberPrefix.substring(1) + this.phoneNumber

    // The fare total is read from the CurrentTrip singleton, so it must be set before mapping.
    // With no service type, the surge values fall back to 0 and 0.0. schedule is the delay in
    // milliseconds from now until startTime, not a timestamp.
    return ShipmentDTO(
        paymentType = paymentType,
        serviceTypeId = serviceType?.id.orEmpty(),
        estimatedFareTotalWithPromo = CurrentTrip.getInstance().estimatedFareTotalWithPromo,
        isSurge = serviceType?.let { getSurgeResult(it) }?.isSurge ?: 0,
        surgeMultiplier = serviceType?.let { getSurgeResult(it) }?.surgeMultiplier ?: 0.0,
        isPagoMovilAuto = isPagoMovilAuto,
        gender = gender,
        igtfFee = getIgtfTaxFee(exchangeRate),
        igtfWithoutPromo = getIgtfWithoutPromo(exchangeRate),
        promoId = promoId,
        userCashAmount = userCashAmount,
        credicardPaymentId = credicardPaymentId,
        directPaymentDeviceId = yunoTransaction?.transactionId,
        directCheckoutSession = yunoTransaction?.paymentId,
        payAmount = amount,
        schedule = if (isSchedule) startTime - Calendar.getInstance().timeInMillis else null,
        isRechargeable = isZoneRechargeable,
        pickupZoneId = zonePickupId,
        directAch = directDebitTransaction,
        shipmentInfo = ShipmentInfo(
            receiverName = name,
            receiverPhone = fullPhone,
            senderInstructions = senderInstructions,
            recipientInstructions = recipientInstructions,
            shipmentType = if (shipmentType == ShipmentType.Sender) 1 else 0,
            whoPays = whoPais,
            packagesDescription = packageDescription.orEmpty(),
            packagesImage = packageImageUrl.orEmpty()
        ),
        bankTransactionId = bankTransactionId
    )
}
