/*
 * Holds the input of a shipment request form: sender and recipient details, the selected service
 * and city, payment choice, wallet and promo amounts, and package photo data. It also derives
 * payment facts from the numeric paymentType code. The two IGTF methods use one mapping from
 * payment code to a rate field of the CurrentTrip singleton, then take that percentage of a fare
 * read from the same singleton. Their results depend on the CurrentTrip state when they are
 * called, not only on this object. The two methods differ only in which total fare they use as the
 * base.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.entity

import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.City
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper
import app.payment.models2.PaymentTransaction
import android.content.Context
import app.api.ResponseHandler

/**
 * As a data class, equals, hashCode and copy cover only the constructor parameters. copy reuses
 * the same ArrayList instances, so changing a list in one copy also changes it in the other.
 */
data class ShipmentForm(
    val recipientInstructions: String = "",
    val senderInstructions: String = "",
    val phoneNumberPrefix: String = "",
    val phoneNumber: String = "",
    val name: String = "",
    val shipmentType: ShipmentType = ShipmentType.Sender,
    val whoPais: Int = 1,
    val serviceType: ServiceType? = null,
    val cityDetail: City? = null,
    val isSchedule: Boolean = false,
    val isCorporateDetail: Boolean = false,

    val tripAmount: Double = 0.0,
    val trueAmount: Double = 0.0,
    val estWallet: Double = 0.0,

    val paymentType: Int = -1,
    val isPagoMovilAuto: Boolean = false,
    val credicardPaymentId: String? = null,
    val yunoTransaction: PaymentTransaction? = null,
    val directDebitTransaction: String? = null,

    var userCashAmount: Int = 0,
    var accessibilityArray: ArrayList<String> = ArrayList(),
    var accessibilityIdArray: ArrayList<String> = ArrayList(),
    var providerLanguage: ArrayList<String> = ArrayList(),
    var creditCards: ArrayList<TDC> = ArrayList(),
    var gender: ArrayList<String> = ArrayList(),
    var walletAmount: Double = 0.0,
    val isZoneRechargeable: Boolean = false,
    val zonePickupId: String? = null,
    var promoId: String? = null,

    // --- PACKAGE INFO ---
    val packageDescription: String? = "",
    val packageImage: String? = "",
    val packageImagePath: String? = null,
    val packageImageUri: String? = null,
    val packageImageUrl: String? = null,

    val startTime: Long = 0L,
    val bankTransactionId: String? = null,
) {
    // Not part of equals/hashCode/copy; never assigned here.
    val context: Context? = null

    // Despite its name this is an Int: the textRes of whatever PaymentMethodHelper.resolve returns
    // for paymentType. It is worked out again on every read.
    val paymentTypeString: Int
        get() = PaymentMethodHelper.resolve(paymentType).textRes

    // True for exactly six codes: 4, 9, 13, 14, 21 and 22. The default paymentType of -1, and
    // every other code, give false.
    fun isPaymentPrepaid() =
        paymentType == 13 ||
                paymentType == 4 ||
                paymentType == 21 ||
                paymentType == 14 ||
                paymentType == 9 ||
                paymentType == 22

    // Computes the IGTF amount with estimatedFareTotalWithPromo as the base for most codes, while
    // getIgtfTaxFee uses estimatedFareTotal. The argument only matters for codes 8 and 14; every
    // other code ignores it.
    fun getIgtfWithoutPromo(igtfAfterWallet: Double): Double {
        // The singleton is read once, and all fares and rates below come from that instance.
        val currentTrip = CurrentTrip.getInstance()

        val estimatedFareTotal: Double = currentTrip.estimatedFareTotalWithPromo
        // Used only by codes 8 and 14. For example, a total of 100.0 and an igtfAfterWallet of
        // 30.0 give 70.0.
        val calculatedFare = estimatedFareTotal - igtfAfterWallet

        // Most branches return base × rate / 100. For example, code 1 with a total of 50.0 and a
        // cashIgtf of 3.0 gives 1.5. These results are not rounded.
        return when (paymentType) {
            0, 11 -> {
                (estimatedFareTotal * currentTrip.lukaCardIgtf) / 100
            }

            1 -> {
                (estimatedFareTotal * currentTrip.cashIgtf) / 100
            }

            3 -> {
                (estimatedFareTotal * currentTrip.zelleIgtf) / 100
            }

            // Code 4 takes its rate from the isPagoMovilAuto flag: pagoAutoIgtf if true, pagoIgtf
            // if false. The base is still the full total.
            4 -> {
                if (isPagoMovilAuto) {
                    (estimatedFareTotal * currentTrip.pagoAutoIgtf) / 100
                } else {
                    (estimatedFareTotal * currentTrip.pagoIgtf) / 100
                }
            }

            5 -> {
                (estimatedFareTotal * currentTrip.walletIgtf) / 100
            }

            // Code 6 and the other wallet-combined codes (7, 9, 12, 16, 18, 20, 22) use
            // estimatedFareAfterWallet as the base instead. For example, 40.0 after wallet at a
            // cashIgtf of 3.0 gives 1.2.
            6 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.cashIgtf) / 100
            }

            7 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.cardIgtf) / 100
            }

            // Code 8 charges only on the part of the total above igtfAfterWallet. Here 70.0 at a
            // zelleIgtf of 3.0 gives 2.1. The result is formatted with priceFormat and parsed
            // back, so it is rounded to that format, unlike most other branches.
            8 -> {
                if (calculatedFare > 0.0) {
                    ResponseHandler.getInstance().priceFormat
                        .format(calculatedFare * currentTrip.zelleIgtf / 100).toDouble()
                } else {
                    // A remainder of zero or less yields 0.0, so this branch never returns a
                    // negative fee.
                    0.0
                }
            }

            // Same flag choice as code 4, but applied to the fare left after the wallet.
            9 -> {
                if (isPagoMovilAuto) {
                    val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                    (estimatedFareAfterWallet * currentTrip.pagoAutoIgtf) / 100
                } else {
                    val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                    (estimatedFareAfterWallet * currentTrip.pagoIgtf) / 100
                }
            }

            10 -> {
                (estimatedFareTotal * currentTrip.corporateIgtf) / 100
            }

            12 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.lukaCardIgtf) / 100
            }

            13 -> {
                (estimatedFareTotal * currentTrip.zelleUbiiIgtf) / 100
            }

            // Same as code 8, using the zelleUbiiIgtf rate.
            14 -> {
                if (calculatedFare > 0.0) {
                    ResponseHandler.getInstance().priceFormat
                        .format(calculatedFare * currentTrip.zelleUbiiIgtf / 100).toDouble()
                } else {
                    0.0
                }
            }

            15 -> {
                (estimatedFareTotal * currentTrip.posIgtf) / 100
            }

            16 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.posIgtf) / 100
            }

            17 -> {
                (estimatedFareTotal * currentTrip.credicardIgtf) / 100
            }

            18 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.credicardIgtf) / 100
            }

            19 -> {
                (estimatedFareTotal * currentTrip.yunoIgtf) / 100
            }

            20 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.yunoIgtf) / 100
            }

            21 -> {
                (estimatedFareTotal * currentTrip.instantDebitIgtf) / 100
            }

            22 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.instantDebitIgtf) / 100
            }

            else -> {
                // Reached for code 2, for negative codes including the default -1, and for any
                // code above 22, so unknown codes carry no IGTF.
                0.0
            }
        }
    }

    // Uses the same code-to-rate table as getIgtfWithoutPromo, case for case, but with
    // estimatedFareTotal as the base. Both tables must change together, or the two amounts will
    // use different rates for the same code.
    fun getIgtfTaxFee(igtfAfterWallet: Double): Double {
        val currentTrip = CurrentTrip.getInstance()

        val estimatedFareTotal: Double = currentTrip.estimatedFareTotal
        // Here the remainder is measured from the total without the promo suffix. It only feeds
        // codes 8 and 14.
        val calculatedFare = estimatedFareTotal - igtfAfterWallet

        return when (paymentType) {
            0, 11 -> {
                (estimatedFareTotal * currentTrip.lukaCardIgtf) / 100
            }

            1 -> {
                (estimatedFareTotal * currentTrip.cashIgtf) / 100
            }

            3 -> {
                (estimatedFareTotal * currentTrip.zelleIgtf) / 100
            }

            4 -> {
                if (isPagoMovilAuto) {
                    (estimatedFareTotal * currentTrip.pagoAutoIgtf) / 100
                } else {
                    (estimatedFareTotal * currentTrip.pagoIgtf) / 100
                }
            }

            5 -> {
                (estimatedFareTotal * currentTrip.walletIgtf) / 100
            }

            /**
             * Situation: Cash Payment + Wallet not set to not use wallet, then fare is paid using
             * wallet and remaining amount is paid by cash.
             */
            6 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.cashIgtf) / 100
            }

            /**
             * Situation: Card Payment + Wallet not set to not use wallet, then fare is paid using
             * wallet and remaining amount is paid by card.
             */
            7 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.cardIgtf) / 100
            }

            // For example, an estimatedFareTotal of 100.0 with 100.0 passed in gives a remainder
            // of 0, which falls to 0.0 below.
            8 -> {
                if (calculatedFare > 0.0) {
                    ResponseHandler.getInstance().priceFormat
                        .format(calculatedFare * currentTrip.zelleIgtf / 100).toDouble()
                } else {
                    0.0
                }
            }

            /**
             * Situation: Pago móvil Payment + Wallet not set to not use wallet, then fare is paid using
             * wallet and remaining amount is paid by Pago móvil.
             */
            9 -> {
                // The flag is checked before reading the fare after wallet. Both branches read the
                // same value and differ only in the rate field.
                if (isPagoMovilAuto) {
                    val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                    (estimatedFareAfterWallet * currentTrip.pagoAutoIgtf) / 100
                } else {
                    val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                    (estimatedFareAfterWallet * currentTrip.pagoIgtf) / 100
                }
            }

            10 -> {
                (estimatedFareTotal * currentTrip.corporateIgtf) / 100
            }

            12 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.lukaCardIgtf) / 100
            }

            13 -> {
                (estimatedFareTotal * currentTrip.zelleUbiiIgtf) / 100
            }

            // Rounded through priceFormat like code 8, using the zelleUbiiIgtf rate on the
            // remainder.
            14 -> {
                if (calculatedFare > 0.0) {
                    ResponseHandler.getInstance().priceFormat
                        .format(calculatedFare * currentTrip.zelleUbiiIgtf / 100).toDouble()
                } else {
                    0.0
                }
            }

            /**
             * Situation: POS card is what user is paying for the fare.
             */
            15 -> {
                (estimatedFareTotal * currentTrip.posIgtf) / 100
            }

            /**
             * Situation: POS card and wallet is what user is paying for the fare.
             */
            16 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.posIgtf) / 100
            }

            17 -> {
                (estimatedFareTotal * currentTrip.credicardIgtf) / 100
            }

            /**
             * Situation: Credicard Payment + Wallet not set to not use wallet, then fare is paid using
             * wallet and remaining amount is paid by Credicard.
             */
            18 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.credicardIgtf) / 100
            }

            19 -> {
                (estimatedFareTotal * currentTrip.yunoIgtf) / 100
            }

            20 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.yunoIgtf) / 100
            }

            21 -> {
                (estimatedFareTotal * currentTrip.instantDebitIgtf) / 100
            }

            // Code 22 uses instantDebitIgtf on the fare after wallet, while code 21 above uses the
            // full total. Both codes count as prepaid in isPaymentPrepaid.
            22 -> {
                val estimatedFareAfterWallet = currentTrip.estimatedFareAfterWallet
                (estimatedFareAfterWallet * currentTrip.instantDebitIgtf) / 100
            }

            else -> 0.0
        }
    }
}
