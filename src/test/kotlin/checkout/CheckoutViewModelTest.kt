/*
 * Tests that a checkout view model created with polling turned on ends its loading state with an
 * error when fetching the payment start fails. Every collaborator is a real object except two: the
 * start-payment fetcher, which always fails, and the payment API, which is a proxy.
 */
package checkout

import android.os.Looper
import api.client.Environment
import app.payment.models.CheckoutModel
import app.payment.models.PaymentModel
import app.payments.AbandonPaymentService
import app.payments.OtpValidationService
import app.payments.PaymentCancelService
import app.payments.StartPaymentFetcher
import app.payments2.ChallengeRequestService
import app.pelberel.request.ApiResult
import app.requests.PaymentRepository
import io.reactivex.Single
import network.websocket.WebSocketClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.PaymentApi
import repositories.GlobalDataRepository
import repositories.ParamsRepositoryFraud
import java.io.IOException
import java.lang.reflect.Proxy

// The view state comes on the main thread, which only Robolectric's looper gives here.
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {

    @Test
    fun aStatusPollThatFailsEndsTheLoadingWithItsError() {
        // A JDK dynamic proxy stands in for PaymentApi, and every method called on it returns
        // null.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentApi::class.java)) { _, _, _ -> null } as PaymentApi
        val payments = PaymentRepository(api)
        // This fetcher fails every call with an IOException, the failure the view state is
        // expected to carry.
        val offline = object : StartPaymentFetcher {
            override fun fetchStartPayment(checkoutSession: String): Single<ApiResult<PaymentModel>> = Single.error(IOException("offline"))
        }
        val model = CheckoutViewModel(CheckoutModel("session", "VE"), offline, PaymentCancelService(payments), ChallengeRequestService(),
            OtpValidationService(payments), AbandonPaymentService(payments), WebSocketClient(Environment.sandbox, "key", GlobalDataRepository()),
            3000L, ParamsRepositoryFraud(), startPolling = true)

        var shown: ContinueCheckoutViewState? = null
        model.status.subscribe { shown = it }
        // Draining the main looper delivers the state. Until then shown stays null, and the !!
        // below would fail the test.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown!!.isLoading)
        assertNotNull(shown!!.errorModel)
    }
}
