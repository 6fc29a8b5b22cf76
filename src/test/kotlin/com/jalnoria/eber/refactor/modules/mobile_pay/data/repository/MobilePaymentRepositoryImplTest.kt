/*
 * Tests verifyMobilePayment in MobilePaymentRepositoryImpl with plain JVM fakes, no Android
 * runtime. Local supplies a configurable JWT, a fixed token and user id, and records every wallet
 * update. Remote records the three auth values each call receives and returns one fixed ApiResult.
 * The repository's flow is collected into a list, so the asserts cover every emission it makes.
 * The cases show which auth values are sent for each JWT, how a success body becomes a wallet
 * update, and how error bodies are classified.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.repository

import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse
import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse
import com.jalnoria.eber.models.responsemodels.SkipAutomaticPaymentResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.data.models.BankAccountResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentLocalDataSource
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentRemoteDataSource
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccountForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.GetUserSettingDetailForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobilePaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.SkipAutomaticPaymentForm
import com.jalnoria.eber.refactor.utils.DataState
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.ApiErrorResult
import network.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class MobilePaymentRepositoryImplTest {

    /**
     * The JWT is nullable, so the tests can try a real token, an empty one and none at all.
     */
    private class Local(private val jwt: String?) : MobilePaymentLocalDataSource {
        override val token = "tok"
        override val userId = "user"
        /**
         * One entry per updateWallet call, in parameter order: USD balance, BS balance, currency
         * code.
         */
        val walletUpdates = mutableListOf<List<String>>()
        override fun getJWTSessionToken() = jwt
        override fun updateWallet(walletBalanceUSD: String, walletBalanceBS: String, walletCurrencyCode: String) {
            walletUpdates += listOf(walletBalanceUSD, walletBalanceBS, walletCurrencyCode)
        }
    }

    private class Remote(private val answer: ApiResult<AddWalletWithPagoMovilResponse>) : MobilePaymentRemoteDataSource {
        /**
         * One entry per call: JWT header, token, user id.
         */
        val calls = mutableListOf<List<String?>>()
        override suspend fun verifyMobilePayment(jwtToken: String?, token: String?, userId: String?, form: MobilePaymentForm): ApiResult<AddWalletWithPagoMovilResponse> {
            calls += listOf(jwtToken, token, userId)
            return answer
        }
        /**
         * The other operations throw, so any call outside verifyMobilePayment fails the test.
         */
        override fun getUserSettingDetail(form: GetUserSettingDetailForm): Flow<DataState<GetUserSettingDetailResponse>> = throw UnsupportedOperationException()
        override fun skipAutomaticPayment(form: SkipAutomaticPaymentForm): Flow<DataState<SkipAutomaticPaymentResponse>> = throw UnsupportedOperationException()
        override fun getAccountBank(form: BankAccountForm): Flow<DataState<BankAccountResponse>> = throw UnsupportedOperationException()
    }

    /**
     * A fragment, not a complete document: it is spliced after a comma inside each test's outer
     * braces.
     */
    private val data = """"data":{"wallet_amount":"10","wallet_amount_bs":"VES","total_wallet_amount":"12","est_wallet_payment":"400","id":"b1"}"""

    private fun body(json: String): AddWalletWithPagoMovilResponse = Gson().fromJson(json, AddWalletWithPagoMovilResponse::class.java)

    /**
     * The status is always 400; only the body varies, so it alone decides the outcome.
     */
    private fun error(json: String): ApiResult<AddWalletWithPagoMovilResponse> =
        ApiErrorResult(Response.error(400, json.toResponseBody("application/json".toMediaType())))

    /**
     * toList collects the whole flow, so a Loading or any extra emission would show up in the
     * result.
     */
    private fun run(local: Local, remote: Remote) = runBlocking {
        MobilePaymentRepositoryImpl(local, remote).verifyMobilePayment(MobilePaymentForm()).toList()
    }

    @Test
    fun successStoresWalletAndAuthFollowsJwt() {
        val local = Local(jwt = "abc")
        val remote = Remote(ApiResult.ApiResultSuccess(Response.success(body("""{"success":true,$data}"""))))
        val states = run(local, remote)
        // single() demands exactly one emission, with no Loading before it.
        assertTrue(states.single() is DataState.Success)
        // total_wallet_amount "12" goes in as the USD balance, est_wallet_payment "400" as the BS
        // balance and wallet_amount_bs "VES" as the currency code.
        assertEquals(listOf(listOf("12", "400", "VES")), local.walletUpdates)
        // With a non-empty JWT, only the "Bearer "-prefixed header is sent, and token and user id
        // go as null.
        assertEquals(listOf(listOf<String?>("Bearer abc", null, null)), remote.calls)

        val noJwt = Remote(ApiResult.ApiResultSuccess(Response.success(body("""{"success":true,$data}"""))))
        // An empty JWT is treated like none: the header is null, and the local token and user id
        // are sent instead.
        run(Local(jwt = ""), noJwt)
        assertEquals(listOf(listOf<String?>(null, "tok", "user")), noJwt.calls)
    }

    @Test
    fun errorBodyCode707GivesOtherErrorWithWalletAmountOtherCodesGiveErrorCode() {
        val local = Local(jwt = null)
        // Code 707 yields OtherError carrying the wallet_amount from the error body, "10".
        assertEquals(listOf(DataState.OtherError("10")), run(local, Remote(error("""{"error_code":707,$data}"""))))
        // Any other code yields ErrorCode with the code as a string.
        assertEquals(listOf(DataState.ErrorCode("704")), run(local, Remote(error("""{"error_code":704}"""))))
        // An empty body has no code, which surfaces as the string "null".
        assertEquals(listOf(DataState.ErrorCode("null")), run(local, Remote(error(""))))
        // No error case touches the wallet.
        assertTrue(local.walletUpdates.isEmpty())
    }
}
