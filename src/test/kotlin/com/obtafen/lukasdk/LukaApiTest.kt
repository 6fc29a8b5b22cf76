/*
 * The stub backend is started once for the whole class and pointed at by the app. Each test calls
 * Journey.newProcess before taking Luka.api(). Requests run with callbacks tied to a lifecycle
 * owner held in RESUMED, so tests poll with awaitUntil, pumping the main looper, until a callback
 * sets a local variable. The backend records requests, so paths and headers that went out can be
 * inspected. The last test builds LukaApiResponseWrapper values directly to check the error code
 * in each case.
 */
package com.obtafen.lukasdk

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import backend.StubBackend
import com.obtafen.lukasdk.exceptions.LukaHttpException
import com.obtafen.lukasdk.http.ApiErrorResponse
import com.obtafen.lukasdk.http.LukaApiResponseWrapper
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.IOException

/** Luka's client against the backend stand-in: log-in, bearer session, card list and card removal, and the error an answer gives. */
@RunWith(RobolectricTestRunner::class)
class LukaApiTest {

    /**
     * An owner already in RESUMED, so execute(owner) sees an active lifecycle without any
     * activity.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Polls for up to 10 seconds, idling the main looper between 20 ms sleeps so callbacks posted
     * there can run. A timeout returns without failing and leaves the asserts to catch it.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun api(): LukaApi {
        com.jalnoria.eber.Journey.newProcess()
        return Luka.api()
    }

    @Test
    fun cardsOfUnknownCustomerComeBackEmptyAfterLogIn() {
        var cards: List<CreditCard>? = null
        // execute only starts the request, so the result is read after awaitUntil.
        api().indexCustomerCardsRequest("nobody")
            .onSuccess { cards = it }
            .execute(owner)
        awaitUntil { cards != null }

        // An unknown customer must give an empty list, not null, which also proves that onSuccess
        // ran.
        assertEquals(emptyList<CreditCard>(), cards)
        // The card list went out with the bearer token the log-in answered in its headers.
        val login = backend.requests("luka/api/v1/servicio/login")
        assertTrue(login.isNotEmpty())
        // last() picks the most recent list request if several were recorded.
        val list = backend.requests("luka/api/v1/tarjetacredito/servicio/nobody").last()
        assertTrue(list.header("Authorization").startsWith("Bearer luka."))
    }

    @Test
    fun removingAnUnknownCardEndsInAnHttpError() {
        var error: Throwable? = null
        var removed: Boolean? = null
        // 42 is a card id the stub does not know.
        api().deleteCustomerCardsRequest("nobody", 42L)
            .onSuccess { removed = it }
            .onError { error = it }
            .execute(owner)
        // Waits for either callback, so an unexpected success also ends the wait and is then
        // caught by the asserts.
        awaitUntil { error != null || removed != null }

        assertEquals(null, removed)
        // The message shows what arrived if it was not a LukaHttpException.
        assertTrue("got $error", error is LukaHttpException)
    }

    @Test
    fun anErrorWithoutAJsonObjectBodyStillComesWithItsCode() {
        api()
        // Neither an empty body nor a JSON array is a JSON object. Each must still report 404.
        for (body in listOf("", "[\"tarjeta no encontrada\"]")) {
            val answer = LukaApiResponseWrapper<Any>().setResponse(Response.error(404, body.toResponseBody()), { it }, {})
            assertEquals(404, answer.error(ApiErrorResponse::class).responseCode)
        }
        // a transport failure, and a load cut short (no response, no failure), have no code
        assertEquals(-1, LukaApiResponseWrapper<Any>().setError(IOException("offline")).error(ApiErrorResponse::class).responseCode)
        val cut = LukaApiResponseWrapper<Any>()
        assertEquals(-1, cut.error(ApiErrorResponse::class).responseCode)
        // toString shows the code and data, here -1 and null.
        assertEquals("code: -1, data: null", cut.toString())
    }

    companion object {
        lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start()
            backend.pointApp()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }
}
