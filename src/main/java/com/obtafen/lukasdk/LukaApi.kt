/*
 * Exposes payment and card-management calls as LiveData streams wrapped in transaction builders.
 * Most calls first obtain a session by logging in with the stored credentials, then call the
 * service API with that session's bearer token, and turn the resulting ApiResponse into success or
 * error callbacks. authenticate fills the shared credentials that login and checkTransaction read.
 * setup must run before payment requests so each gateway has an activity-result launcher whose
 * result is written into mLukaResponse. The most recently emitted session is kept in mSession.
 */
package com.obtafen.lukasdk

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.obtafen.lukasdk.bridge.LukaBridgeResponse
import com.obtafen.lukasdk.bridge.LukaGateway
import com.obtafen.lukasdk.bridge.LukaPaymentAction
import com.obtafen.lukasdk.exceptions.LukaHttpException
import com.obtafen.lukasdk.exceptions.PaymentNotFoundException
import com.obtafen.lukasdk.http.ApiErrorResponse
import com.obtafen.lukasdk.http.ApiResponse
import com.obtafen.lukasdk.http.LukaServiceProvider
import com.obtafen.lukasdk.lifecycle.Holder2
import com.obtafen.lukasdk.lifecycle.LiveDatas
import com.obtafen.lukasdk.lifecycle.combineWith
import com.obtafen.lukasdk.lifecycle.doOnNext
import com.obtafen.lukasdk.lifecycle.flatMap
import com.obtafen.lukasdk.lifecycle.map
import com.obtafen.lukasdk.lifecycle.then
import com.obtafen.lukasdk.services.auth.LukaAuthCredentials
import com.obtafen.lukasdk.services.auth.LukaSession
import com.obtafen.lukasdk.services.luka.LukaConfig
import com.obtafen.lukasdk.services.luka.bluesnap.BluesnapAuth
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.services.luka.payment.LukaPayment
import com.obtafen.lukasdk.services.luka.transaction.AuthorizedTransaction
import com.obtafen.lukasdk.services.luka.transaction.LukaTransaction
import com.obtafen.lukasdk.transaction.ApiTransactionBuilder
import com.obtafen.lukasdk.transaction.LukaCardPaymentParams
import com.obtafen.lukasdk.transaction.LukaCardVaultParams
import com.obtafen.lukasdk.transaction.LukaPaymentParams
import com.obtafen.lukasdk.transaction.LukaPaymentRequest
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import com.obtafen.lukasdk.transaction.LukaTransactionProgress
import com.obtafen.lukasdk.transaction.PaymentTransactionBuilder
import com.obtafen.lukasdk.transaction.TransactionBuilder
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import retrofit2.Retrofit
import java.util.EnumMap
import java.util.concurrent.TimeUnit

class LukaApi(
    internal val mContext: Context,
    internal val mGson: Gson,
    lukaRetrofit: Retrofit,
    internal val mTestMode: Boolean
) {
    /**
     * Null until the login stream in session() emits for the first time. After that it holds the
     * latest session emitted.
     */
    internal var mSession: LukaSession? = null
    private val mLukaServiceProvider = LukaServiceProvider(lukaRetrofit)
    /**
     * One instance is used for the whole object. authenticate changes its fields in place, so
     * session() and checkTransaction both see the same user and password.
     */
    private val mCredentials = LukaAuthCredentials()
    /**
     * setup replaces this with an empty map. Each launcher callback looks up its gateway only when
     * a result arrives, so a result is delivered only if an entry for that gateway exists by then.
     */
    internal lateinit var mLukaResponse: EnumMap<LukaGateway, MutableLiveData<LukaBridgeResponse>>
    internal lateinit var mCallbacks: EnumMap<LukaGateway, ActivityResultLauncher<LukaPaymentRequest>>

    internal fun setup(caller: ActivityResultCaller) {
        // Replacing the map drops any LiveData stored for earlier requests.
        mLukaResponse = EnumMap(LukaGateway::class.java)
        val callbacks = EnumMap<LukaGateway, ActivityResultLauncher<LukaPaymentRequest>>(LukaGateway::class.java)
        LukaGateway.values().forEach {
            // AndroidX requires registration before the caller reaches STARTED, so setup has to
            // run early in the caller's lifecycle.
            callbacks[it] = caller.registerForActivityResult(it.resolver()) { response ->
                mLukaResponse[it]?.value = response
            }
        }
        // Assigned only after every gateway has been registered, so mCallbacks is never seen
        // partly filled.
        mCallbacks = callbacks
    }

    fun clear() {
        // After this, no gateway has a launcher until setup runs again. mLukaResponse is left
        // unchanged.
        mCallbacks = EnumMap(LukaGateway::class.java)
    }

    internal fun authenticate(credentials: LukaAuthCredentials) {
        // The fields are copied rather than the object replaced, so streams that already hold
        // mCredentials also see the new values.
        mCredentials.user = credentials.user
        mCredentials.password = credentials.password
    }

    fun createPaymentRequest(params: LukaPaymentParams): TransactionBuilder<*, LukaTransactionProgress, LukaPaymentResult> {
        // Waits for a config and session pair, then picks the action from the params type. Vault
        // params give CARD_STORAGE, card-payment params give CARD_SELECTION_CHARGE, and any other
        // params give ANONYMOUS_CHARGE. The 3DS flag comes from the server config. When callback()
        // reports that the flow should not proceed, the pair maps to null instead of the request.
        val stream = config().flatMap { config, session ->
            LukaPaymentRequest(
                params, this@LukaApi, config,
                session, when (params) {
                    is LukaCardVaultParams -> LukaPaymentAction.CARD_STORAGE
                    is LukaCardPaymentParams -> LukaPaymentAction.CARD_SELECTION_CHARGE
                    else -> LukaPaymentAction.ANONYMOUS_CHARGE
                }, config.is3DSenabled
            ).callback()
        }.map { request, proceed -> if (!proceed) null else request }.allowNulls()
        return PaymentTransactionBuilder(stream)
    }

    fun addCustomerCardRequest(
            email: String,
            lukaCustomerId: String? = null
    ): TransactionBuilder<*, LukaTransactionProgress, LukaPaymentResult> {
        // lukaCustomerId may be null, and it is passed to the vault params as given.
        return createPaymentRequest(
                LukaCardVaultParams(
                        lukaCustomerId,
                        email
                )
        )
    }

    fun deleteCustomerCardsRequest(lukaCustomerId: String, cardId: Long): TransactionBuilder<ApiResponse<Void>, Any, Boolean> {
        val stream = session()
                .flatMap {
                    // The bearer token comes from whichever session the login stream emits.
                    mLukaServiceProvider.api().deleteCustomerCard(it.bearerToken, cardId, lukaCustomerId)
                            .withAutoLaunch()
                            .response
                }
        return object : TransactionBuilder<ApiResponse<Void>, Any, Boolean>(stream) {
            /**
             * Exactly one callback fires per response. A success reports true, a server error body
             * becomes a LukaHttpException, and a transport failure passes its exception on. A
             * response that matches none of the three cases triggers no callback.
             */
            override fun onExecute(input: ApiResponse<Void>) {
                if (input.isSuccessful) {
                    mOnSuccess?.invoke(true)
                } else if (input.hasError()) {
                    // Building the error object can throw, so that exception is handed to mOnError
                    // instead.
                    try {
                        mOnError?.invoke(LukaHttpException(input.error(ApiErrorResponse::class)))
                    } catch (e: Exception) {
                        mOnError?.invoke(e)
                    }
                } else if (input.hasFailed()) {
                    mOnError?.invoke(input.exception()!!)
                }
            }
        }
    }

    fun indexCustomerCardsRequest(lukaCustomerId: String): TransactionBuilder<ApiResponse<List<CreditCard>>, Any, List<CreditCard>> {
        val stream = session()
                .flatMap {
                    mLukaServiceProvider.api().indexCustomerCards(it.bearerToken, lukaCustomerId)
                            .withAutoLaunch()
                            .response
                }
        return object : TransactionBuilder<ApiResponse<List<CreditCard>>, Any, List<CreditCard>>(stream) {
            override fun onExecute(input: ApiResponse<List<CreditCard>>) {
                if (input.isSuccessful) {
                    // A successful response with no data is reported as an empty list, never as
                    // null.
                    mOnSuccess?.invoke(input.data().orEmpty())
                } else if (input.hasError()) {
                    try {
                        mOnError?.invoke(LukaHttpException(input.error(ApiErrorResponse::class)))
                    } catch (e: Exception) {
                        mOnError?.invoke(e)
                    }
                } else if (input.hasFailed()) {
                    mOnError?.invoke(input.exception()!!)
                }
            }
        }
    }

    /**
     * Authorizes a transaction with the payment service
     */
    internal fun prepareTransaction(transaction: LukaTransaction): ApiTransactionBuilder<AuthorizedTransaction, LukaBridgeResponse> {
        // Logs in first, then sends the transaction for authorization with the new session's
        // token.
        val stream = session()
                .flatMap {
                    mLukaServiceProvider.api().authorizeTransaction(it.bearerToken, transaction)
                            .withAutoLaunch()
                            .response
                }
        return ApiTransactionBuilder(stream)
    }

    /**
     * Charges a transaction with the payment service
     */
    internal fun chargeTransaction(session: LukaSession, transaction: LukaTransaction): ApiTransactionBuilder<LukaPayment, LukaBridgeResponse> {
        // Uses the session passed in by the caller, so no login happens here. That session should
        // still be valid.
        val stream = mLukaServiceProvider.api().chargeTransaction(session.bearerToken, transaction)
                .withAutoLaunch()
                .response
        return ApiTransactionBuilder(stream)
    }

    /**
     * Check a transaction state
     */
    fun checkTransaction(traceId: String): TransactionBuilder<*, *, LukaPaymentResult> {
        // Authenticates with basic credentials from mCredentials instead of a session token, so
        // authenticate must have been called first.
        val stream = mLukaServiceProvider.api().checkTransaction(mCredentials.basic, traceId)
                .withAutoLaunch()
                .response
        return object : TransactionBuilder<ApiResponse<List<LukaPayment>>, Any, LukaPaymentResult>(stream) {
            override fun onExecute(input: ApiResponse<List<LukaPayment>>) {
                if (input.isSuccessful) {
                    val result = input.data().orEmpty()
                    // An empty result list means the trace id matched no payment. If several
                    // payments come back, only the first is reported.
                    if (result.isEmpty()) {
                        mOnError?.invoke(PaymentNotFoundException())
                    } else {
                        mOnSuccess?.invoke(LukaPaymentResult(result.first()))
                    }
                } else if (input.hasError()) {
                    try {
                        mOnError?.invoke(LukaHttpException(input.error(ApiErrorResponse::class)))
                    } catch (e: Exception) {
                        mOnError?.invoke(e)
                    }
                } else if (input.hasFailed()) {
                    mOnError?.invoke(input.exception()!!)
                }
            }
        }
    }

    internal fun bluesnapAuth(session: LukaSession): LiveData<BluesnapAuth> {
        // The Bluesnap token is read from the bstoken response header. If that header is missing,
        // nothing is emitted and observers keep waiting.
        return mLukaServiceProvider.api().token(session.bearerToken)
                .withAutoLaunch()
                .withAutoRetry(6, TimeUnit.SECONDS)
                .response
                .then { resp, action ->
                    resp.headers()?.get("bstoken")?.let {
                        action.value(BluesnapAuth(session.id, it))
                    }
                }
    }

    /**
     * Each session emission triggers a fresh config request. The config is then paired with the
     * session it was fetched with.
     */
    private fun config(): LiveData<Holder2<LukaConfig, LukaSession>> {
        return session().flatMap {
            val config = mLukaServiceProvider.api().config(it.bearerToken)
                    .withAutoLaunch()
                    .withAutoRetry(6, TimeUnit.SECONDS)
                    .data
            config.combineWith(LiveDatas.from(it))
        }.then { holder, action ->
            // Only pass the config on while its session is still valid
            if (holder != null && holder.value2?.hasExpired == false) {
                // A pair with no session, or with an expired one, is dropped without any error
                // being emitted.
                action.value(holder)
            }
        }
    }

    private fun session(): LiveData<LukaSession> {
        // Logging in with the shared credentials. A session is emitted only when the response
        // carries both the id and token headers. The response's updateTime is stored with the
        // session, presumably so hasExpired can be judged later.
        return mLukaServiceProvider.auth().login(mCredentials)
                .withAutoLaunch(10, TimeUnit.MINUTES)
                .withAutoRefresh(5, TimeUnit.MINUTES)
                .withAutoRetry(6, TimeUnit.SECONDS)
                .response
                .then { resp, action ->
                    resp.headers()?.let {
                        val id = it.get("id")
                        val token = it.get("token")
                        if (id != null && token != null)
                            action.value(
                                LukaSession(
                                    id,
                                    token,
                                    resp.updateTime
                                )
                            )
                    }
                }.doOnNext {
                    // Each new session is cached here as a side effect, whichever request caused
                    // the login.
                    mSession = it
                }
    }
}
