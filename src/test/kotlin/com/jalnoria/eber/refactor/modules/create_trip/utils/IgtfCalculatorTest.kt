package com.jalnoria.eber.refactor.modules.create_trip.utils

import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.IgtfValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IgtfCalculatorTest {

    private fun assertIgtf(expected: IgtfValues, actual: IgtfValues) {
        assertEquals(expected.igtfTaxFee, actual.igtfTaxFee, 1e-9)
        assertEquals(expected.igtfWithoutPromo, actual.igtfWithoutPromo, 1e-9)
    }

    @Test
    fun theTaxFollowsThePaymentModesRateAndSparesWhatTheWalletPays() {
        val trip = CurrentTrip.getInstance().apply {
            estimatedFareTotal = 100.0
            estimatedFareTotalWithPromo = 80.0
            cardIgtf = 3.0
            pagoIgtf = 2.0
            pagoAutoIgtf = 1.0
        }
        val calculator = IgtfCalculator()

        // card: the rate on both totals (the first value is on the fare without promo)
        trip.paymentMode = 0
        assertIgtf(IgtfValues(3.0, 2.4), calculator.getIgtfValues(false, trip))

        // card with wallet: only what the wallet leaves is taxed, nothing when it covers the fare
        trip.paymentMode = 7
        calculator.wallet = 30.0
        assertIgtf(IgtfValues(2.1, 1.5), calculator.getIgtfValues(false, trip))
        calculator.wallet = 120.0
        assertIgtf(IgtfValues(0.0, 0.0), calculator.getIgtfValues(false, trip))

        // Pago Movil: the automated rate only when asked for
        calculator.wallet = 0.0
        trip.paymentMode = 4
        assertIgtf(IgtfValues(1.0, 0.8), calculator.getIgtfValues(true, trip))
        assertIgtf(IgtfValues(2.0, 1.6), calculator.getIgtfValues(false, trip))

        // a mode without a rate adds no tax
        trip.paymentMode = 2
        assertIgtf(IgtfValues(0.0, 0.0), calculator.getIgtfValues(false, trip))
    }
}
