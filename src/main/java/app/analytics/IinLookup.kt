package app.analytics

import com.valrenix.payments.network.services.cardIIn.models.IINInformationModel
import reactive.ReactiveSingle
import app.pelberel.request.ApiResult

internal interface IinLookup {
    /**
     * Returns a single result with the information found for the given IIN.
     */
    fun lookupIin(iin: String): ReactiveSingle<ApiResult<IINInformationModel>>
}
