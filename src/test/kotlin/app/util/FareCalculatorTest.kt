package app.util

import com.jalnoria.eber.models.datamodels.EstimatedFare
import com.jalnoria.eber.models.singleton.CurrentTrip
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FareCalculatorTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var calculator: FareCalculator

    @Before
    fun setUp() {
        CurrentTrip.getInstance().setCashIgtf(3.0)
        PreferenceHelper.getInstance(context).setWallet("0")
        calculator = FareCalculator(context)
    }

    private fun fare(promo: Boolean) = EstimatedFare().apply {
        setEstimatedFare(20.0)
        setEstimatedFareBeforePromo(25.0)
        setEstimatedFareCashIGTF(20.6)
        setEstimatedFareCashIGTFBeforePromo(25.75)
        setEstimatedFarePagoMovilAutoIGTF(21.0)
        setIsPromoApply(promo)
    }

    @Test
    fun precomputedSurchargeOfThePaymentCodeIsUsedWithItsPrePromoAmount() {
        assertEquals(-1.0 to -1.0, calculator.calculateFare())

        calculator.serviceType = 1
        calculator.estimatedFare = fare(promo = true)
        assertEquals(20.6 to 25.75, calculator.calculateFare())

        // without a promo both values are the fare itself
        calculator.estimatedFare = fare(promo = false)
        assertEquals(20.6 to 20.6, calculator.calculateFare())

        // pago movil automatic only counts when the automatic flow is on
        calculator.serviceType = 4
        assertEquals(20.0 to 20.0, calculator.calculateFare())
        calculator.pagoMovilAuto = true
        assertEquals(21.0 to 21.0, calculator.calculateFare())
        // ... and then takes its own amount even when the regular one is positive too
        calculator.estimatedFare = fare(promo = false).apply { setEstimatedFarePagoMovilIGTF(20.8) }
        assertEquals(21.0 to 21.0, calculator.calculateFare())
    }

    @Test
    fun cashSurchargeAppliesOnlyToWhatTheWalletDoesNotCover() {
        calculator.serviceType = 6
        calculator.estimatedFare = fare(promo = true)

        // wallet 5 leaves 15 and 20 uncovered: 3 % of each is added
        PreferenceHelper.getInstance(context).setWallet("5")
        val (withWallet, withWalletBeforePromo) = calculator.calculateFare()
        assertEquals(20.45, withWallet, 1e-9)
        assertEquals(25.6, withWalletBeforePromo, 1e-9)

        // the wallet covers the fare: no surcharge on either amount
        PreferenceHelper.getInstance(context).setWallet("22")
        assertEquals(20.0 to 25.0, calculator.calculateFare())
    }
}
