/*
 * Picks the fare to show for a trip from an EstimatedFare, based on a numeric service type and the
 * pagoMovilAuto flag. calculateFare returns a pair: the charged amount, and the pre-promo amount
 * when a promo applies or the same amount otherwise. formatFares renders both values with a
 * NumberFormat the caller supplies. Set estimatedFare, serviceType and pagoMovilAuto before
 * calling. calculateFare reads them afresh on each call, along with the wallet balance from
 * preferences and the percentage rates from the CurrentTrip singleton.
 */
package app.util

import android.content.Context

import com.jalnoria.eber.models.datamodels.EstimatedFare
import com.jalnoria.eber.models.singleton.CurrentTrip

import java.text.NumberFormat

/**
 * Uses the Context only to reach helpers through its applicationContext and does not store the
 * Context itself.
 */
class FareCalculator(context: Context) {
    /**
     * Fetched once at construction and never reassigned; its rate getters are read again on every
     * calculateFare call.
     */
    private var currentTrip: CurrentTrip = CurrentTrip.getInstance()


    /**
     * Supplies the wallet balance that the surcharge branches subtract from the fare before
     * applying a rate.
     */
    private val preferences = PreferenceHelper.getInstance(context.applicationContext)
    private val settings: CurrencyFormatter = CurrencyFormatter.getInstance(context.applicationContext)

    /**
     * When this is null, calculateFare returns (-1.0, -1.0), and formatFares formats that pair
     * like any other numbers.
     */
    var estimatedFare: EstimatedFare? = null
    /**
     * Selects the branch in calculateFare. Codes with no branch, and listed codes whose
     * precomputed fare is not positive, fall back to the plain estimated fare.
     */
    var serviceType: Int = 0
    /**
     * Read only when serviceType is 4, to choose between that code's two precomputed fares.
     */
    var pagoMovilAuto: Boolean = false

    fun formatFares(currencyFormat: NumberFormat): Pair<String,String> {
        // usdIgtf holds the charged fare, and bsIgtf holds the pre-promo fare when a promo
        // applies, otherwise the same fare.
        val (usdIgtf, bsIgtf) = calculateFare()
        return currencyFormat.format(usdIgtf) to currencyFormat.format(bsIgtf)
    }

    // Second value is the pre-promo amount when a promo is applied, else the amount itself
    private fun applyPromo(amount: Double, amountBeforePromo: Double): Pair<Double, Double> =
        amount to if (estimatedFare?.getIsPromoApply() == true) amountBeforePromo else amount

    /**
     * Branches are tested in order and the first match wins. For codes 1, 11, 19, 17, 3, 4, 0, 10,
     * 5 and 15, the precomputed fare is used only when it is above 0.0. Otherwise no later branch
     * matches those codes, and the final else returns getEstimatedFare. Codes 6, 16, 7, 12, 20, 18
     * and 8 instead add a percentage surcharge on the part of the fare the wallet does not cover.
     */
    fun calculateFare(): Pair<Double, Double> {
        val estimatedFare = estimatedFare ?: return -1.0 to -1.0

        // These first five codes pair each fare with its own before-promo getter. Codes 4, 0, 10,
        // 5 and 15 below use the shared getEstimatedFareBeforePromo instead.
        return if (serviceType == 1 && estimatedFare.getEstimatedFareCashIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFareCashIGTF(),
                estimatedFare.getEstimatedFareCashIGTFBeforePromo()
            )
        } else if (serviceType == 11 && estimatedFare.getEstimatedFareLukaCardIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFareLukaCardIGTF(),
                estimatedFare.getEstimatedFareLukaCardIGTFBeforePromo()
            )
        } else if (serviceType == 19 && estimatedFare.getEstimatedFareYunoIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFareYunoIGTF(),
                estimatedFare.getEstimatedFareYunoIGTFBeforePromo()
            )
        } else if (serviceType == 17 && estimatedFare.getEstimatedFareCredicardIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFareCredicardIGTF(),
                estimatedFare.getEstimatedFareCredicardIGTFBeforePromo()
            )
        } else if (serviceType == 3 && estimatedFare.getEstimatedFareZelleIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFareZelleIGTF(),
                estimatedFare.getEstimatedFareZelleIGTFBeforePromo()
            )
        } else if (serviceType == 4 && !pagoMovilAuto && estimatedFare.getEstimatedFarePagoMovilIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFarePagoMovilIGTF(),
                estimatedFare.getEstimatedFareBeforePromo()
            )
        } else if (serviceType == 4 && pagoMovilAuto && estimatedFare.getEstimatedFarePagoMovilAutoIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFarePagoMovilAutoIGTF(),
                estimatedFare.getEstimatedFareBeforePromo()
            )
        } else if (serviceType == 0 && estimatedFare.getEstimatedFareCardIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFareCardIGTF(),
                estimatedFare.getEstimatedFareBeforePromo()
            )
        } else if (serviceType == 10 && estimatedFare.getEstimatedFareCorporateIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFareCorporateIGTF(),
                estimatedFare.getEstimatedFareBeforePromo()
            )
        } else if (serviceType == 5 && estimatedFare.getEstimatedFareWalletIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFareWalletIGTF(),
                estimatedFare.getEstimatedFareBeforePromo()
            )
        } else if (serviceType == 15 && estimatedFare.getEstimatedFarePosIGTF() > 0.0) {
            applyPromo(
                estimatedFare.getEstimatedFarePosIGTF(),
                estimatedFare.getEstimatedFareBeforePromo()
            )
        } else if (serviceType == 6) {
            // The wallet balance is subtracted first and the remainder is clamped at 0.0, so a
            // wallet that covers the whole fare removes the surcharge. Example: fare 20.0, wallet
            // 5.0 and getCashIgtf 3.0 give rawAmount 15.0, euro 0.45 and a charged fare of 20.45.
            // With a wallet of 25.0, rawAmount is 0.0 and the fare stays 20.0.
            val rawAmount =
                (estimatedFare.getEstimatedFare() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            // The pre-promo amount gets its own remainder and surcharge, so the two values in the
            // pair can differ in whether a surcharge was added.
            val rawPromoAmount =
                (estimatedFare.getEstimatedFareBeforePromo() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val euro = (rawAmount * currentTrip.getCashIgtf() / 100).takeIf { rawAmount > 0.0 }
                ?: 0.0
            val euroPromo =
                (rawPromoAmount * currentTrip.getCashIgtf() / 100).takeIf { rawPromoAmount > 0.0 }
                    ?: 0.0
            // pass depends only on euro. When the wallet covers the promo fare but not the
            // pre-promo fare, euroPromo is computed but left out of the second value. A rate of
            // 0.0 also makes pass true.
            val pass = euro == 0.0
            val fare = estimatedFare.getEstimatedFare()
            applyPromo(
                when (pass) {
                    true -> fare
                    false -> fare + euro
                },
                when (pass) {
                    true -> estimatedFare.getEstimatedFareBeforePromo()
                    false -> estimatedFare.getEstimatedFareBeforePromo() + euroPromo
                }
            )
        } else if (serviceType == 16) {
            val rawAmount =
                (estimatedFare.getEstimatedFare() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val rawPromoAmount =
                (estimatedFare.getEstimatedFareBeforePromo() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val euro = (rawAmount * currentTrip.getPosIgtf() / 100).takeIf { rawAmount > 0.0 }
                ?: 0.0
            val euroPromo =
                (rawPromoAmount * currentTrip.getPosIgtf() / 100).takeIf { rawPromoAmount > 0.0 }
                    ?: 0.0
            val pass = euro == 0.0
            val fare = estimatedFare.getEstimatedFare()
            applyPromo(
                when (pass) {
                    true -> fare
                    false -> fare + euro
                },
                when (pass) {
                    true -> estimatedFare.getEstimatedFareBeforePromo()
                    false -> estimatedFare.getEstimatedFareBeforePromo() + euroPromo
                }
            )
        } else if (serviceType == 7) {
            val rawAmount =
                (estimatedFare.getEstimatedFare() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val rawPromoAmount =
                (estimatedFare.getEstimatedFareBeforePromo() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val euro = (rawAmount * currentTrip.getCardIgtf() / 100).takeIf { rawAmount > 0.0 }
                ?: 0.0
            val euroPromo =
                (rawPromoAmount * currentTrip.getCardIgtf() / 100).takeIf { rawPromoAmount > 0.0 }
                    ?: 0.0
            // Unlike codes 6, 16 and 12, this branch has no zero check, so euroPromo is added even
            // when euro is 0.0. Example: fare 10.0, before-promo 15.0 and wallet 12.0 give euro
            // 0.0, but euroPromo is still taken from a remainder of 3.0.
            applyPromo(estimatedFare.getEstimatedFare() + euro, estimatedFare.getEstimatedFareBeforePromo() + euroPromo)
        } else if (serviceType == 12) {
            val rawAmount =
                (estimatedFare.getEstimatedFare() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val rawPromoAmount =
                (estimatedFare.getEstimatedFareBeforePromo() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val euro = (rawAmount * currentTrip.getLukaCardIgtf() / 100).takeIf { rawAmount > 0.0 }
                ?: 0.0
            val euroPromo =
                (rawPromoAmount * currentTrip.getLukaCardIgtf() / 100).takeIf { rawPromoAmount > 0.0 }
                    ?: 0.0
            val pass = euro == 0.0
            val fare = estimatedFare.getEstimatedFare()
            applyPromo(
                when (pass) {
                    true -> fare
                    false -> fare + euro
                },
                when (pass) {
                    true -> estimatedFare.getEstimatedFareBeforePromo()
                    false -> estimatedFare.getEstimatedFareBeforePromo() + euroPromo
                }
            )
        } else if (serviceType == 20) {
            val rawAmount =
                (estimatedFare.getEstimatedFare() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val rawPromoAmount =
                (estimatedFare.getEstimatedFareBeforePromo() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val euro = (rawAmount * currentTrip.getYunoIgtf() / 100).takeIf { rawAmount > 0.0 }
                ?: 0.0
            val euroPromo =
                (rawPromoAmount * currentTrip.getYunoIgtf() / 100).takeIf { rawPromoAmount > 0.0 }
                    ?: 0.0
            // Applies the same rule as the pass checks above, written as if/else; the 18 and 8
            // branches repeat it with their own rates.
            if (euro == 0.0) {
                applyPromo(estimatedFare.getEstimatedFare(), estimatedFare.getEstimatedFareBeforePromo())
            } else {
                applyPromo(estimatedFare.getEstimatedFare() + euro, estimatedFare.getEstimatedFareBeforePromo() + euroPromo)
            }
        } else if (serviceType == 18) {
            val rawAmount =
                (estimatedFare.getEstimatedFare() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val rawPromoAmount =
                (estimatedFare.getEstimatedFareBeforePromo() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val euro = (rawAmount * currentTrip.getCredicardIgtf() / 100).takeIf { rawAmount > 0.0 }
                ?: 0.0
            val euroPromo =
                (rawPromoAmount * currentTrip.getCredicardIgtf() / 100).takeIf { rawPromoAmount > 0.0 }
                    ?: 0.0

            if (euro == 0.0) {
                applyPromo(estimatedFare.getEstimatedFare(), estimatedFare.getEstimatedFareBeforePromo())
            } else {
                applyPromo(estimatedFare.getEstimatedFare() + euro, estimatedFare.getEstimatedFareBeforePromo() + euroPromo)
            }
        } else if (serviceType == 8) {
            val rawAmount =
                (estimatedFare.getEstimatedFare() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val rawPromoAmount =
                (estimatedFare.getEstimatedFareBeforePromo() - preferences.getWallet().toDouble()).takeIf { it > 0.0 }
                    ?: 0.0
            val euro = (rawAmount * currentTrip.getZelleIgtf() / 100).takeIf { rawAmount > 0.0 }
                ?: 0.0
            val euroPromo =
                (rawPromoAmount * currentTrip.getZelleIgtf() / 100).takeIf { rawPromoAmount > 0.0 }
                    ?: 0.0

            if (euro == 0.0) {
                applyPromo(estimatedFare.getEstimatedFare(), estimatedFare.getEstimatedFareBeforePromo())
            } else {
                applyPromo(estimatedFare.getEstimatedFare() + euro, estimatedFare.getEstimatedFareBeforePromo() + euroPromo)
            }
        } else {
            // Reached for any unlisted code and for listed codes whose precomputed fare is 0.0 or
            // less; no wallet or surcharge adjustment applies here.
            applyPromo(estimatedFare.getEstimatedFare(), estimatedFare.getEstimatedFareBeforePromo())
        }
    }

}
