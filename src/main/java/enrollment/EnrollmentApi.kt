/*
 * Declares three Retrofit calls that share one path under the customer session and differ only by
 * HTTP method. GET lists the session's payment methods, POST enrolls a card from the body and
 * PATCH switches enrollment with a query flag. The two reads return RxJava Singles of the same
 * response type, and the update returns a Completable.
 */
package enrollment

import com.valrenix.payments.network.services.enrollment.models.EnrollmentCardBodyDTO
import com.valrenix.payments.network.services.enrollment.models.EnrollmentPaymentMethodResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The checkout SDK's enrollment calls, on a customer session (base URL: ApiFactory's). */
interface EnrollmentApi {

    @GET("sdk/customer/sessions/{customer_session}/payment-methods")
    fun getEnrollmentPaymentMethods(
        @Path("customer_session") customerSession: String
    ): Single<EnrollmentPaymentMethodResponse>

    @POST("sdk/customer/sessions/{customer_session}/payment-methods")
    fun enrollCard(
        @Path("customer_session") customerSession: String,
        @Body body: EnrollmentCardBodyDTO
    ): Single<EnrollmentPaymentMethodResponse>

    /**
     * enabled is added to the URL as ?enabled=true or ?enabled=false, and no body is read back.
     */
    @PATCH("sdk/customer/sessions/{customer_session}/payment-methods")
    fun updateEnrollment(
        @Path("customer_session") customerSession: String,
        @Query("enabled") enabled: Boolean
    ): Completable
}
