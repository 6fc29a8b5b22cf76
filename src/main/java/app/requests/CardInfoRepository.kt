package app.requests

import com.valrenix.payments.network.services.cardIIn.models.IINInformationDTO
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsDTO
import cardinfo.CardInfoApi
import io.reactivex.Single
import io.reactivex.Scheduler

class CardInfoRepository(
  private val services: CardInfoApi
) : BaseSchedulingRepository() {

  /**
   * Results are delivered on the scheduler if one is given, else on the main thread when called
   * from it.
   */
  fun fetchIinInformation(
    iin: String,
    scheduler: Scheduler? = null
  ): Single<IINInformationDTO> =
      applySingleScheduler(services.getIinInformation(iin), scheduler)

  /**
   * amount, currency and country are optional and are passed through as given, null included.
   */
  fun fetchInstallments(
    iin: String,
    checkoutSessionId: String,
    amount: String? = null,
    currency: String? = null,
    country: String? = null,
    scheduler: Scheduler? = null
  ): Single<InstallmentsDTO> = applySingleScheduler(
    services.getInstallments(iin, checkoutSessionId, amount, currency, country), scheduler
  )

}
