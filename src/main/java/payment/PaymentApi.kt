package payment

import app.screen.model.ScreenDto
import com.valrenix.payments.network.services.payments.models.CreatePaymentReqDTO
import com.valrenix.payments.network.services.payments.models.OtpDTO
import com.valrenix.payments.network.services.payments.models.PaymentMethodDTO
import com.valrenix.payments.network.services.payments.models.PseBanksDTO
import com.valrenix.payments.network.services.payments.models.StartPaymentDTOResponse
import com.valrenix.payments.network.services.payments.models.TokenDTO
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The checkout SDK's payment calls on a checkout session. */
interface PaymentApi {

    @POST("checkout/sessions/{checkout_session}/otp")
    fun validateOtp(
        @Path("checkout_session") checkoutSessionId: String,
        @Body otp: OtpDTO
    ): Completable

    /** Turns the payment details into a one-time token. */
    @POST("checkout/sessions/{checkout_session}/token")
    fun createPayment(
        @Path("checkout_session") checkoutSessionId: String,
        @Body paymentInformation: CreatePaymentReqDTO
    ): Single<TokenDTO>

    @POST("checkout/sessions/{checkout_session}/abandon")
    fun abandonPayment(
        @Path("checkout_session") checkoutSessionId: String,
        @Query("abandoned_reason") abandonedReason: String
    ): Completable

    /** A null token is left out of the query. */
    @GET("checkout/sessions/{checkout_session}/type/{payment_method_type}/payment-methods")
    fun getPaymentMethod(
        @Path("checkout_session") checkoutSessionId: String,
        @Path("payment_method_type") paymentMethodType: String,
        @Query("vaulted_token") token: String?
    ): Single<PaymentMethodDTO>

    @GET("sdk/issuers")
    fun getPseBanks(@Query("checkout_session") checkoutSessionId: String): Single<PseBanksDTO>

    /** The screen the server describes for the payment method's form. */
    @GET("checkout/sessions/{checkout_session}/payment-methods/{payment_method}/screen")
    fun getPaymentMethodInfo(
        @Path("checkout_session") checkoutSessionId: String,
        @Path("payment_method") paymentMethod: String
    ): Single<ScreenDto>

    /** The session's payment as it stands (status, sub status, transactions). */
    @GET("checkout/sessions/{checkout_session}/payment")
    fun startPayment(@Path("checkout_session") checkoutSessionId: String): Single<StartPaymentDTOResponse>

    /** Cancels the payment the code names. */
    @POST("payments/{payment_code}/cancel")
    fun submitPaymentCode(@Path("payment_code") paymentCode: String): Completable
}
