/*
 * Tests the JSON requests built for Google Pay. The payment request carries tokenization,
 * transaction and merchant data, while the readiness request keeps the allowed payment methods
 * without any of that. The total must be written as a plain two-decimal string, and the country
 * code must be a real ISO code.
 */
package app.payments2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// org.json's implementation is the framework's, which only loads inside Robolectric's sandbox.
@RunWith(RobolectricTestRunner::class)
class GooglePayRequestsTest {

    @Test
    fun paymentAndReadinessRequestsStayApart() {
        // Both builders return nullable objects, and !! fails the test at once if either is null.
        val payment = GooglePayRequests.buildPaymentDataRequest(12.5, "USD", "gateway", "merchant", "Ridery")!!
        val ready = GooglePayRequests.buildIsReadyToPayRequest("USD")!!

        assertTrue(payment.getJSONArray("allowedPaymentMethods").getJSONObject(0).has("tokenizationSpecification"))
        assertFalse(ready.getJSONArray("allowedPaymentMethods").getJSONObject(0).has("tokenizationSpecification"))
        assertFalse(ready.has("transactionInfo"))
        assertFalse(ready.has("merchantInfo"))
    }

    @Test
    fun theTotalGoesAsAPlainDecimal() {
        fun total(price: Double) = GooglePayRequests.buildPaymentDataRequest(price, "COP", "gateway", "merchant", "Ridery")!!
            .getJSONObject("transactionInfo").getString("totalPrice")
        // Twelve million must not be written in exponent form, and 0.1 + 0.2, which as a double
        // lies slightly above 0.3, must come out as "0.30".
        assertEquals("12000000.00", total(12_000_000.0))
        assertEquals("0.30", total(0.1 + 0.2))
    }

    @Test
    fun aEuroPaymentNamesAnISOCountry() {
        val country = GooglePayRequests.buildPaymentDataRequest(10.0, "EUR", "gateway", "merchant", "Ridery")!!
            .getJSONObject("transactionInfo").getString("countryCode")
        // The code has to be one of Locale's ISO country codes; passing it as the message shows
        // the value if the check fails.
        assertTrue(country, java.util.Locale.getISOCountries().contains(country))
    }
}
