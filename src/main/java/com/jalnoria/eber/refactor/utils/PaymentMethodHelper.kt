/*
 * Maps an integer payment-type index to a PaymentMethod that holds its string and drawable
 * resources, a set of category flags and a pair of fare retrievers, and prices a trip or an
 * estimate for it. Callers go through the companion's resolve, which creates a new Resolver and a
 * new PaymentMethod on every call. Each category flag is a membership test of the index against
 * fixed lists in PaymentMethod's companion, and one index can sit in several lists at once.
 * computePrice gets a FaresData from the matching retriever, then picks the wallet or non-wallet
 * IGTF computation according to isWalletEnabled. The wallet path reads the stored wallet balance
 * through PreferenceHelper.
 */
package com.jalnoria.eber.refactor.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.util.PreferenceHelper
import com.jalnoria.eber.models.datamodels.EstimatedFare
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.ridery.R

/**
 * Resuelve el método de pago (textos, íconos y cálculo de tarifas) a partir de su índice.
 */
class PaymentMethodHelper {
    /**
     * Holds the two ways of extracting fares: one from an active trip and one from a pre-trip
     * estimate. Both receive the PaymentMethod itself, so a retriever can consult its flags.
     * Resolver can plug in any callable that fits these function types, whether a shared object or
     * a newly constructed instance.
     */
    data class FaresDataRetriever(
        val fromCurrentTrip: (PaymentMethod, CurrentTrip) -> FaresData,
        val fromEstimatedFare: (PaymentMethod, EstimatedFare) -> FaresData
    )

    /**
     * Input to the IGTF computation. igtf is a percentage rate, as the division by 100 in
     * withWallet shows. original and fare are the two amounts the rate is applied to.
     */
    data class FaresData(val igtf: Double, val original: Double, val fare: Double)

    data class PriceResult(val finalPrice: Double, val originalPrice: Double) {
        companion object {
            /**
             * Subtracts the wallet balance from both amounts first, so only the part the wallet
             * does not cover is taxed. A remainder of zero or less yields 0.0 rather than a
             * negative tax. Example: original 10, fare 8, wallet 3 and igtf 3 give remainders 7
             * and 5, hence 0.21 and 0.15, returned as PriceResult(0.21, 0.15).
             */
            fun withWallet(context: Context, faresData: FaresData): PriceResult {
                // The balance is read from preferences on every call, so the result follows
                // whatever wallet value was last stored, converted to Double.
                val wallet = PreferenceHelper.getInstance(context).wallet.toDouble()
                val originalPrice = faresData.original - wallet
                val fare = faresData.fare - wallet

                val originalPriceIgtf = if (originalPrice > 0) {
                    originalPrice * faresData.igtf / 100
                } else 0.0

                val fareIgtf = if (fare > 0) {
                    fare * faresData.igtf / 100
                } else 0.0

                // The positional order matches withoutWallet: the original-based value goes first
                // and the fare-based value second.
                return PriceResult(originalPriceIgtf, fareIgtf)
            }

            /**
             * Used for every method outside the wallet lists. Each full amount is passed with the
             * rate to calculateIGTFTripFee, with no wallet deduction.
             */
            fun withoutWallet(faresData: FaresData): PriceResult {
                val originalIgtf = calculateIGTFTripFee(faresData.original, faresData.igtf)
                val fareIgtf = calculateIGTFTripFee(faresData.fare, faresData.igtf)

                return PriceResult(originalIgtf, fareIgtf)
            }
        }
    }

    /**
     * Describes one payment type. index is the raw type code and drives every flag, while the
     * resource ids only feed the UI. isAutoPago affects behaviour here only through
     * isPagoMovilAutoEnabled. faresDataRetriever is private, so callers can reach prices only
     * through computePrice.
     */
    data class PaymentMethod(
        val index: Int,
        @StringRes val textRes: Int,
        @StringRes val paidTextRes: Int,
        @DrawableRes val iconColoredRes: Int,
        @DrawableRes val iconRes: Int,
        @DrawableRes val whiteIconRes: Int,
        val isAutoPago: Boolean = false,
        private val faresDataRetriever: FaresDataRetriever
    ) {
        /**
         * Only index 5 is wallet-only. The mixed indices report false here but true for
         * isWalletEnabled.
         */
        val isWalletOnly: Boolean
            get() = index in walletIndices

        val isCashEnabled: Boolean
            get() = index in cashIndices

        val isCreditCardEnabled: Boolean
            get() = index in creditCardIndices

        val isDebitCardEnabled: Boolean
            get() = index in debitCardIndices

        /**
         * True for the credit indices 0, 11, 7, 12, 19 and 20 and for the debit indices 17 and 18.
         */
        val isAnyCardEnabled: Boolean
            get() = isCreditCardEnabled || isDebitCardEnabled

        val isCorporateEnabled: Boolean
            get() = index in corporateIndices

        val isZelleEnabled: Boolean
            get() = index in zelleIndices

        val isPagoMovilEnabled: Boolean
            get() = index in pagoMovilIndices

        /**
         * Requires both the flag passed to resolve and an index of 4 or 9. Any other index ignores
         * isAutoPago.
         */
        val isPagoMovilAutoEnabled: Boolean
            get() = isAutoPago && isPagoMovilEnabled

        /**
         * -1 is the only negative index with its own branch in Resolver.
         */
        val isPromoCode100: Boolean
            get() = index == -1

        val isPosEnabled: Boolean
            get() = index in posIndices

        val isPrepaid: Boolean
            get() = index in prepaidIndices

        val isInstantDebitEnabled: Boolean
            get() = index in instantDebitIndices

        /**
         * Chooses the pricing path in computeFares. It is true for index 5 plus the ten mixed
         * indices.
         */
        val isWalletEnabled: Boolean
            get() = isWalletOnly || isMixed

        val isMixed: Boolean
            get() = index in walletMixedIndices

        /**
         * Unlike the other flags, this one checks an inline array rather than a companion list.
         * Index 19 is the card-only entry and 20 is the mixed card entry.
         */
        val isYunoEnabled: Boolean
            get() = index in arrayOf(19, 20)

        fun getText(context: Context) = context.getString(textRes)

        /**
         * Example: index 7 is in walletMixedIndices, so it takes withWallet. Index 0 is not, so it
         * takes withoutWallet, as do -1 and any index without its own branch.
         */
        private fun computeFares(context: Context, faresData: FaresData) = when {
            isWalletEnabled -> PriceResult.withWallet(context, faresData)
            else -> PriceResult.withoutWallet(faresData)
        }

        /**
         * Passes this to the retriever so the extraction can depend on the method's own flags,
         * then prices the result. The two overloads differ only in which retriever they use.
         */
        fun computePrice(context: Context, trip: CurrentTrip) =
            computeFares(context, faresDataRetriever.fromCurrentTrip(this, trip))

        fun computePrice(context: Context, estimatedFare: EstimatedFare) =
            computeFares(context, faresDataRetriever.fromEstimatedFare(this, estimatedFare))

        companion object {
            // Only the flag getters read these lists. A new payment index needs an entry here and
            // a branch in Resolver.resolve. Without a branch it falls into the else branch, and
            // without list entries every boolean flag reports false for it.
            val walletMixedIndices = listOf(6, 7, 12, 20, 8, 14, 9, 16, 18, 22)
            val walletIndices = listOf(5)
            val cashIndices = listOf(1, 6)
            val creditCardIndices = listOf(0, 11, 7, 12, 19, 20)
            val zelleIndices = listOf(3, 13, 8, 14)
            val pagoMovilIndices = listOf(4, 9)
            val corporateIndices = listOf(10)
            val posIndices = listOf(15, 16)
            val debitCardIndices = listOf(17, 18)
            // Prepaid overlaps other categories. 13 and 14 are also Zelle, 4 and 9 are also
            // pagoMovil, 17 and 18 are debit, and 21 and 22 are instant debit.
            val prepaidIndices = listOf(13, 14, 4, 9, 17, 18, 21, 22)
            val instantDebitIndices = listOf(21, 22)
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun resolve(paymentType: Int, isAutoPago: Boolean = false) =
            Resolver().resolve(paymentType, isAutoPago)

        /**
         * Resolves with isAutoPago false, which has no effect on isPrepaid.
         */
        @JvmStatic
        fun isPrepaid(paymentType: Int) = resolve(paymentType).isPrepaid

        /**
         * An index without its own branch yields the text_other string rather than failing.
         */
        @JvmStatic
        fun resolvePaymentMethodText(context: Context, paymentType: Int) =
            PaymentMethodHelper.resolve(paymentType).getText(context)
    }

    class Resolver {
        /**
         * No index throws. -1 gets the promo-code entry, and any index without a branch gets a
         * generic entry using text_other, card icons and its own pair of retrievers.
         */
        @JvmOverloads
        fun resolve(paymentType: Int, isAutoPago: Boolean = false) = when (paymentType) {
            // Each index prices with the fare retrievers of its own payment method (the *Fares
            // objects beside this file): that method's IGTF rate on the trip or estimate totals.
            1 -> PaymentMethod(
                paymentType,
                R.string.text_cash,
                R.string.text_payment_with_cash,
                R.drawable.cash,
                R.drawable.ic_cash_black,
                R.drawable.ic_cash_white_trip,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = CashEstimatedFares,
                    fromCurrentTrip = CashTripFares
                )
            )

            // Indices 0, 11 and 19 share the same texts and icons and differ only in their
            // retrievers, so the UI cannot tell them apart while pricing can.
            0 -> PaymentMethod(
                paymentType,
                R.string.text_card,
                R.string.text_payment_with_card,
                R.drawable.card,
                R.drawable.ic_card_black,
                R.drawable.ic_card_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = EstimatedCardFares,
                    fromCurrentTrip = TripCardFares
                )
            )

            11 -> PaymentMethod(
                paymentType,
                R.string.text_card,
                R.string.text_payment_with_card,
                R.drawable.card,
                R.drawable.ic_card_black,
                R.drawable.ic_card_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = LukaCardEstimatedFares,
                    fromCurrentTrip = LukaCardTripFares
                )
            )

            19 -> PaymentMethod(
                paymentType,
                R.string.text_card,
                R.string.text_payment_with_card,
                R.drawable.card,
                R.drawable.ic_card_black,
                R.drawable.ic_card_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = YunoEstimatedFares,
                    fromCurrentTrip = YunoTripFares
                )
            )

            // Indices 3 and 13 likewise share the Zelle resources; 13 is also prepaid.
            3 -> PaymentMethod(
                paymentType,
                R.string.text_zelle,
                R.string.text_payment_with_zelle,
                R.drawable.zelle,
                R.drawable.ic_zelle,
                R.drawable.ic_zelle_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = ZelleEstimatedFares,
                    fromCurrentTrip = ZelleTripFares
                )
            )

            13 -> PaymentMethod(
                paymentType,
                R.string.text_zelle,
                R.string.text_payment_with_zelle,
                R.drawable.zelle,
                R.drawable.ic_zelle,
                R.drawable.ic_zelle_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = ZelleEstimateFares(),
                    fromCurrentTrip = ZelleUbiiTripFares
                )
            )

            // Of the entries that have no wallet, index 4 is the only one where isAutoPago changes
            // a flag.
            4 -> PaymentMethod(
                paymentType,
                R.string.text_pago_movil,
                R.string.text_payment_with_pago_movil,
                R.drawable.ic_pago_movil,
                R.drawable.ic_smartphone,
                R.drawable.ic_mobile_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = PagoMovilEstimateFares(),
                    fromCurrentTrip = PagoTripFares()
                )
            )

            10 -> PaymentMethod(
                paymentType,
                R.string.text_corporate,
                R.string.text_payment_with_corporate,
                R.drawable.ic_corporate,
                R.drawable.ic_corporate_black,
                R.drawable.ic_corporate_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = CorporateEstimateFares(),
                    fromCurrentTrip = CorporateTripFares()
                )
            )

            15 -> PaymentMethod(
                paymentType,
                R.string.text_pos,
                R.string.text_payment_with_pos,
                R.drawable.ic_pos_blue,
                R.drawable.ic_pos_black,
                R.drawable.ic_pos_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = PosEstimateFares(),
                    fromCurrentTrip = PosTripFares()
                )
            )

            17 -> PaymentMethod(
                paymentType,
                R.string.text_debit_card,
                R.string.text_payment_with_credicard,
                R.drawable.card,
                R.drawable.ic_debit,
                R.drawable.ic_card_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = CredicardEstimateFares(),
                    fromCurrentTrip = CredicardTripFares()
                )
            )

            21 -> PaymentMethod(
                paymentType,
                R.string.instant_debit,
                R.string.text_payment_with_instant_debit,
                R.drawable.ic_instant_debit,
                R.drawable.ic_instant_debit_black,
                R.drawable.ic_instant_debit_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = EstimatedDirectDebitFares,
                    fromCurrentTrip = TripInstantDebitFares
                )
            )

            // Index 5 is wallet-only, so its prices always go through withWallet.
            5 -> PaymentMethod(
                paymentType,
                R.string.text_wallet,
                R.string.text_payment_with_wallet,
                R.drawable.wallet_icon_small,
                R.drawable.ic_km,
                R.drawable.ic_wallet_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = WalletEstimateFares(),
                    fromCurrentTrip = WalletTripFares()
                )
            )

            // Each mixed entry (6, 7, 8, 9, 12, 14, 16, 18, 20, 22) uses text_mixed as its paid
            // text and the multiple-payment colored icon, and all of them price through
            // withWallet. Index 6 reuses CashTripFares from index 1 for trips but has its own
            // estimate retriever.
            6 -> PaymentMethod(
                paymentType,
                R.string.text_wallet_cash,
                R.string.text_mixed,
                R.drawable.ic_multiple_payment,
                R.drawable.ic_cash_black,
                R.drawable.ic_cash_white_trip,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = EstimatedCashFares,
                    fromCurrentTrip = CashTripFares
                )
            )

            7 -> PaymentMethod(
                paymentType,
                R.string.text_wallet_card,
                R.string.text_mixed,
                R.drawable.ic_multiple_payment,
                R.drawable.ic_card_black,
                R.drawable.ic_card_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = EstimatedCardFaresAlt,
                    fromCurrentTrip = TripCardFaresAlt
                )
            )

            // Indices 8 and 14 share the same resources; 14 is also prepaid.
            8 -> PaymentMethod(
                paymentType,
                R.string.text_wallet_zelle,
                R.string.text_mixed,
                R.drawable.ic_multiple_payment,
                R.drawable.ic_zelle,
                R.drawable.ic_zelle_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = ZelleEstimatedFaresDuplicate,
                    fromCurrentTrip = ZelleTripFaresDuplicate
                )
            )

            14 -> PaymentMethod(
                paymentType,
                R.string.text_wallet_zelle,
                R.string.text_mixed,
                R.drawable.ic_multiple_payment,
                R.drawable.ic_zelle,
                R.drawable.ic_zelle_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = ZelleEstimatedFaresRepeat,
                    fromCurrentTrip = ZelleUbiiTripFaresDuplicate
                )
            )

            12 -> PaymentMethod(
                paymentType,
                R.string.text_wallet_card,
                R.string.text_mixed,
                R.drawable.ic_multiple_payment,
                R.drawable.ic_card_black,
                R.drawable.ic_card_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = LukaCardEstimatedFaresDuplicate,
                    fromCurrentTrip = TripLukaCardFares
                )
            )

            // Index 20 counts as credit card, mixed and Yuno at once.
            20 -> PaymentMethod(
                paymentType,
                R.string.text_wallet_card,
                R.string.text_mixed,
                R.drawable.ic_multiple_payment,
                R.drawable.ic_card_black,
                R.drawable.ic_card_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = YunoEstimatedFaresDuplicate,
                    fromCurrentTrip = YunoTripFaresDuplicate
                )
            )

            // Index 9 is mixed and prepaid, and it also enables isPagoMovilAutoEnabled when the
            // auto flag is passed.
            9 -> PaymentMethod(
                paymentType,
                R.string.text_wallet_pago_movil,
                R.string.text_mixed,
                R.drawable.ic_multiple_payment,
                R.drawable.ic_smartphone,
                R.drawable.ic_mobile_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = PagoMovilEstimateFaresAlt(),
                    fromCurrentTrip = PagoTripFaresAlt()
                )
            )

            16 -> PaymentMethod(
                paymentType,
                R.string.text_wallet_pos,
                R.string.text_mixed,
                R.drawable.ic_multiple_payment,
                R.drawable.ic_pos_black,
                R.drawable.ic_pos_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = PosEstimateFaresAlt(),
                    fromCurrentTrip = PosTripFaresAlt()
                )
            )

            18 -> PaymentMethod(
                paymentType,
                R.string.text_wallet_debit_card,
                R.string.text_mixed,
                R.drawable.ic_multiple_payment,
                R.drawable.ic_debit,
                R.drawable.ic_card_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = EstimatedCredicardFares,
                    fromCurrentTrip = TripCredicardFares
                )
            )

            // Index 22 is mixed, prepaid and instant debit at once.
            22 -> PaymentMethod(
                paymentType,
                R.string.instant_debit_wallet,
                R.string.text_mixed,
                R.drawable.ic_multiple_payment,
                R.drawable.ic_instant_debit_black,
                R.drawable.ic_instant_debit_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = EstimatedDirectDebitFaresAlt,
                    fromCurrentTrip = TripInstantDebitFaresAlt
                )
            )

            -1 -> PaymentMethod(
                paymentType,
                R.string.text_promo_code_100_icon,
                R.string.text_other,
                R.drawable.card,
                R.drawable.ic_promo_code_100,
                R.drawable.ic_promo_code_100,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = EstimatedZeroCashFares,
                    fromCurrentTrip = TripZeroCashFares
                )
            )

            else -> PaymentMethod(
                paymentType,
                R.string.text_other,
                R.string.text_other,
                R.drawable.card,
                R.drawable.ic_card_black,
                R.drawable.ic_card_white,
                isAutoPago,
                FaresDataRetriever(
                    fromEstimatedFare = EstimatedZeroCashFaresAlt,
                    fromCurrentTrip = TripZeroCashFaresAlt
                )
            )
        }
    }
}
