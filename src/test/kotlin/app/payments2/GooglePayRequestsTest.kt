package app.payments2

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
        val payment = GooglePayRequests.buildPaymentDataRequest(12.5, "USD", "gateway", "merchant", "Ridery")!!
        val ready = GooglePayRequests.buildIsReadyToPayRequest("USD")!!

        assertTrue(payment.getJSONArray("allowedPaymentMethods").getJSONObject(0).has("tokenizationSpecification"))
        assertFalse(ready.getJSONArray("allowedPaymentMethods").getJSONObject(0).has("tokenizationSpecification"))
        assertFalse(ready.has("transactionInfo"))
        assertFalse(ready.has("merchantInfo"))
    }
}
