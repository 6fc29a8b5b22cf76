/*
 * Checks the mapping of enrollment payment-method responses to the domain enrollment. Gson parses
 * JSON into the response model, which is passed to toEnrollment, while status strings go to
 * toEnrollmentState directly. One test covers the provider action and the other the status table,
 * including the fallback for an unrecognised status.
 */
package enrollment

import app.payment.actions.RedirectAction
import com.google.gson.Gson
import com.valrenix.payments.network.services.enrollment.models.EnrollmentPaymentMethodResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EnrollmentMapperTest {

    /**
     * Only status and provider vary, and provider is spliced in without quotes, so callers must
     * pass a JSON object literal.
     */
    private fun response(status: String, provider: String) = Gson().fromJson(
        """{"code":"c1","type":"CARD","name":"Card","category":"CARD","status":"$status","provider":$provider}""",
        EnrollmentPaymentMethodResponse::class.java
    )

    @Test
    fun providerActionBecomesRedirectFormOrNothing() {
        val redirect = response("ENROLL_IN_PROCESS",
            """{"type":"YUNO","action":"REDIRECT_URL","redirect":{"init_url":"https://bank/start","success_url":"https://ok","error_url":"https://ko"}}""")
            .toEnrollment()
        assertEquals(EnrollmentState.PENDING, redirect.state)
        // The three URLs map from init_url, success_url and error_url, in that order.
        assertEquals(RedirectAction("https://bank/start", "https://ok", "https://ko"), redirect.action)

        val form = response("READY_TO_ENROLL", """{"type":"YUNO","action":"FORM"}""").toEnrollment()
        assertEquals(EnrollmentState.NONE, form.state)
        // A FORM action yields the enum value itself rather than an action object.
        assertEquals(EnrollmentActionType.FORM, form.action)
        // A redirect without its addresses, or an action the SDK does not know, gives no action.
        assertNull(response("PENDING", """{"type":"YUNO","action":"REDIRECT_URL"}""").toEnrollment().action)
        assertNull(response("PENDING", """{"type":"YUNO","action":"SDK"}""").toEnrollment().action)
    }

    @Test
    fun statusesMapOntoEnrollmentStates() {
        assertEquals(EnrollmentState.SUCCEEDED, toEnrollmentState("ENROLLED"))
        assertEquals(EnrollmentState.SUCCEEDED, toEnrollmentState("ACTIVE"))
        assertEquals(EnrollmentState.CANCELED, toEnrollmentState("DECLINED"))
        assertEquals(EnrollmentState.EXPIRED, toEnrollmentState("EXPIRED"))
        // CREATED maps to ERROR, while an unrecognised string such as SOMETHING_NEW falls to
        // INTERNAL_ERROR; these two asserts keep the two outcomes apart.
        assertEquals(EnrollmentState.ERROR, toEnrollmentState("CREATED"))
        assertEquals(EnrollmentState.INTERNAL_ERROR, toEnrollmentState("SOMETHING_NEW"))
    }
}
