/*
 * Covers two session repositories. For ParamsRepositoryFraud, clearSubscription completes existing
 * subscribers but keeps the value for later ones, while clear drops the value. For
 * GlobalDataRepository, the refresh time is given in seconds and stored in milliseconds.
 */
package repositories

import com.valrenix.payments.network.services.core.models.PaymentDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SessionRepositoriesTest {

    private val openPay = PaymentDTO(emptyList(), "CARD", "OPENPAY", null)

    @Test
    fun clearForgetsTheParamsWhileClearSubscriptionKeepsThemForNewSubscribers() {
        val repository = ParamsRepositoryFraud()
        repository.setParams(listOf(openPay))
        val before = repository.observable.test()

        repository.clearSubscription()
        before.assertValue(listOf(openPay)).assertComplete()
        assertEquals(listOf(openPay), repository.value)
        repository.observable.test().assertValue(listOf(openPay)).assertNotComplete()

        repository.clear()
        assertNull(repository.value)
        repository.observable.test().assertNoValues()
    }

    @Test
    fun theRefreshTimeIsReadInSecondsAndNegativeTimesCountAsNone() {
        val repository = GlobalDataRepository()
        assertEquals(GlobalDataRepository.DEFAULT_DELAY_MILLIS, repository.pollDelayMillis)

        repository.setTimeToRefresh(2.5)
        // 2.5 seconds times 1000 gives 2500 ms, and that same figure must appear as the poll
        // delay, the time to live and the reconnect delay.
        assertEquals(2500L, repository.pollDelayMillis)
        assertEquals(2500L, repository.sdkTimeToLive)
        assertEquals(2500L, repository.reconnectDelay)

        repository.setTimeToRefresh(-1.0)
        assertEquals(0L, repository.pollDelayMillis)
    }
}
