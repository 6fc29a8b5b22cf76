/*
 * Drives ActionType.runAction with a FakeApi behind DynamicRequestViewModel to check how {name}
 * placeholders in action settings are filled from a StateHolder. An API_CALL run twice must post
 * the state's current value each time, which shows the first run did not overwrite the placeholder
 * in the mutable settings body. A CHANGE_STATE action with no braced variable must leave the
 * state's map unchanged.
 */
package component2

import app.pelberel.request.PelbeRelGetRequest
import app.pelberel.request.PelbeRelPostRequest
import app.requests.RawRequestApi
import app.requests.RawRequestRepository
import app.state.StateHolder
import io.reactivex.Single
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import viewmodel.DynamicRequestViewModel

@RunWith(RobolectricTestRunner::class)
class ActionsKtTest {

    /**
     * Records each POST body as text. Both calls return Single.never(), so no answer arrives and
     * only what was sent is checked.
     */
    private class FakeApi : RawRequestApi {
        val posted = mutableListOf<String>()
        override fun getRawResponse(url: String): Single<Response<ResponseBody>> = Single.never()
        override fun postRaw(url: String, body: String): Single<Response<ResponseBody>> {
            posted += body
            return Single.never()
        }
    }

    /**
     * Concrete StateHolder over a map, with no members of its own.
     */
    private class FormState : StateHolder<Map<String, Any?>>()

    @Test
    fun anApiCallRunTwiceSendsWhatTheStateHoldsEachTime() {
        val api = FakeApi()
        /**
         * The GET and POST request objects each wrap a repository over the same fake, so every
         * post lands in posted.
         */
        val viewModel = DynamicRequestViewModel(PelbeRelGetRequest(RawRequestRepository(api)), PelbeRelPostRequest(RawRequestRepository(api)))
        val state = FormState().apply { emit(mapOf("phone" to "04141234567")) }
        // Settings as Gson parses them: the body is a mutable map.
        val settings = mapOf("method" to "POST", "url" to "pay", "body" to mutableMapOf<String, Any?>("phone" to "{phone}"))
        val context = RuntimeEnvironment.getApplication()

        ActionType.API_CALL.runAction(context, settings, viewModel, state)
        /**
         * Changed between the two runs, so the second post must carry this new number.
         */
        state.emit(mapOf("phone" to "04241234567"))
        ActionType.API_CALL.runAction(context, settings, viewModel, state)

        /**
         * The body goes out as JSON text with the placeholder filled from the state at each run.
         */
        assertEquals(listOf("{\"phone\":\"04141234567\"}", "{\"phone\":\"04241234567\"}"), api.posted)
    }

    @Test
    fun aStateChangeWithNoBracedVariableLeavesTheStateAsItIs() {
        val state = FormState().apply { emit(mapOf("phone" to "04141234567")) }

        // Runs with no view model.
        ActionType.CHANGE_STATE.runAction(RuntimeEnvironment.getApplication(), mapOf("success_value" to "ok"), null, state)

        assertEquals(mapOf("phone" to "04141234567"), state.value)
    }
}
