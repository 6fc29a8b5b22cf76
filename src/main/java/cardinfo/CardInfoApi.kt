package cardinfo

import com.valrenix.payments.network.services.cardIIn.models.IINInformationDTO
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The checkout SDK's card lookups: what a card number's first digits (IIN) tell, and its installment plans. */
interface CardInfoApi {

    @GET("card-iins")
    fun getIinInformation(@Query("iin") iin: String): Single<IINInformationDTO>

    /** Null amount, currency or country are left out of the query. */
    @GET("sdk/installment")
    fun getInstallments(
        @Query("iin") iin: String,
        @Query("checkout_session") checkoutSessionId: String,
        @Query("amount") amount: String?,
        @Query("currency") currency: String?,
        @Query("country") country: String?
    ): Single<InstallmentsDTO>
}
