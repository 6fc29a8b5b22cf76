/*
 * Declares the checkout session endpoints as a Retrofit interface whose calls return RxJava
 * Singles, or a Completable for posting events. Nothing is sent until a caller subscribes.
 */
package checkoutsession

import com.valrenix.payments.network.services.core.models.CardInformationThreeDSecureDTO
import com.valrenix.payments.network.services.core.models.CheckoutSessionConfigDTO
import com.valrenix.payments.network.services.core.models.EventLogConfigDTO
import com.valrenix.payments.network.services.core.models.EventsBodyDTO
import com.valrenix.payments.network.services.core.models.SDKInformationDTO
import com.valrenix.payments.network.services.core.models.ThreeDSecureSetupDTO
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The checkout SDK's session calls: the session's configuration, the SDK's settings, 3-D Secure setup and analytics events. */
interface CheckoutSessionApi {

    /**
     * The session id replaces {checkout_session} in the path; Retrofit URL-encodes it by default,
     * so a slash in it cannot add path segments.
     */
    @GET("sdk/checkout/sessions/{checkout_session}/config")
    fun getCheckoutSession(
        @Path("checkout_session") checkoutSession: String
    ): Single<CheckoutSessionConfigDTO>

    @GET("sdk/information")
    fun getSdkInformation(): Single<SDKInformationDTO>

    @GET("sdk/event-log/config")
    fun getEventLogConfig(): Single<EventLogConfigDTO>

    /**
     * The card information is sent as the request body, serialized by whatever converter the
     * Retrofit instance is built with.
     */
    @POST("checkout/sessions/{checkout_session}/three-d-secure/setup")
    fun getThreeDSecureSetup(
        @Path("checkout_session") checkoutSession: String,
        @Body cardInformation: CardInformationThreeDSecureDTO
    ): Single<ThreeDSecureSetupDTO>

    /**
     * Returns a Completable because only success or failure matters here; any response body is
     * ignored.
     */
    @POST("sdk/events")
    fun postEvents(@Body events: EventsBodyDTO): Completable
}
