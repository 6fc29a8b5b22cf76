/*
 * Checks PaymentMethodHelper.resolve, which turns a method code and an automated flag into flags,
 * and computePrice, which yields a PriceResult from fare and tax fields on the CurrentTrip
 * singleton and the wallet in PreferenceHelper. The singleton is cleared after each test. In every
 * case, the expected pairs match the chosen tax figure and that figure taken as a percentage of
 * the uncovered fare.
 */
package com.jalnoria.eber.refactor.utils

import app.util.PreferenceHelper
import com.jalnoria.eber.models.singleton.CurrentTrip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentMethodHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Refills the shared singleton with fixed values so that expected prices can be worked by
     * hand.
     */
    private fun trip() = CurrentTrip.getInstance().apply {
        estimatedFareTotalWithPromo = 100.0
        estimatedFareTotal = 80.0
        pagoIgtf = 2.0
        pagoAutoIgtf = 5.0
        cashIgtf = 3.0
    }

    /**
     * CurrentTrip is a shared singleton, so it is cleared after each test to keep its fares from
     * reaching later tests.
     */
    @After
    fun clearTrip() = CurrentTrip.getInstance().clear()

    @Test
    fun mobilePaymentTaxUsesTheAutomatedRateOnlyForAutomatedPayments() {
        val automated = PaymentMethodHelper.resolve(4, isAutoPago = true)
        val manual = PaymentMethodHelper.resolve(4, isAutoPago = false)

        assertTrue(automated.isPagoMovilAutoEnabled && automated.isPrepaid)
        assertFalse(manual.isPagoMovilAutoEnabled)
        // 5.0 is pagoAutoIgtf, and 4.0 matches 5% of estimatedFareTotal 80.
        assertEquals(PaymentMethodHelper.PriceResult(5.0, 4.0), automated.computePrice(context, trip()))
        // Without the automated flag, the rate is pagoIgtf: 2.0, and 2% of 80 is 1.6.
        assertEquals(PaymentMethodHelper.PriceResult(2.0, 1.6), manual.computePrice(context, trip()))
    }

    @Test
    fun walletMixedPaymentsAreTaxedOnlyOnWhatTheWalletDoesNotCover() {
        val walletAndCash = PaymentMethodHelper.resolve(6)
        assertTrue(walletAndCash.isMixed && walletAndCash.isCashEnabled)

        PreferenceHelper.getInstance(context).setWallet("30")
        // The wallet covers 30, and cashIgtf is 3. The expected values match 3% of 100 − 30 = 70,
        // which is 2.1, and 3% of 80 − 30 = 50, which is 1.5.
        assertEquals(PaymentMethodHelper.PriceResult(2.1, 1.5), walletAndCash.computePrice(context, trip()))

        PreferenceHelper.getInstance(context).setWallet("90")
        // The wallet covers 90. 3% of 100 − 90 = 10 is 0.3. The wallet exceeds 80, so the second
        // value is 0.0 rather than negative.
        assertEquals(PaymentMethodHelper.PriceResult(0.3, 0.0), walletAndCash.computePrice(context, trip()))
    }
}
