/*
 * Looks up information for an IIN string and returns it once, as an ApiResult.
 */
package app.analytics

import com.valrenix.payments.network.services.cardIIn.models.IINInformationModel
import io.reactivex.Single
import app.pelberel.request.ApiResult

internal interface IinLookup {
    fun lookupIin(iin: String): Single<ApiResult<IINInformationModel>>
}
