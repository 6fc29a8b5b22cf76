/*
 * Runs card listing, card deletion and selection, checkout and enrollment session lookups, and
 * payment confirm and cancel requests against a backend API. Every network call follows one
 * pattern: the stored user id and session token go into a JSON body or query map, the Retrofit
 * call is enqueued, and success, the server's error_code, an unreadable error and a transport
 * failure each end in exactly one callback. getPaymentMethods keeps the parsed card list in memory
 * and serves later calls from it; deletePaymentMethod, selectPaymentMethod and clearCache change
 * or drop that list. Session, checkout and enrollment lookups observe LiveData without a lifecycle
 * owner and detach after the value they pass on. initialize must run before any method that reads
 * context.
 */
package app.payment.models2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import app.api.ApiClient
import app.api.ApiService
import app.enrollment.register
import app.enrollment.startEnrollment
import app.util.LogUtil
import app.util.PreferenceHelper
import checkout.flow.initCheckout
import com.jalnoria.eber.PaymentActivity
import com.google.gson.JsonObject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.Lists
import cyvivel.YunoConfig

object PaymentManager {

    /**
     * Fallback code given to callers whenever no server error_code can be read: a null success
     * body, an error body that is missing or does not parse, or a transport failure.
     */
    private const val ERROR_HTTP = "http_error_404"

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException. It
     * holds the application context, so this singleton never keeps a reference to an activity.
     */
    private lateinit var context: Context
    
    /**
     * Null means the list is not loaded, so the next getPaymentMethods call goes to the network.
     * getPaymentMethods and selectPaymentMethod assign it, deletePaymentMethod filters it and
     * clearCache resets it.
     */
    private var cachedCards: MutableList<TokenizedCard>? = null

    /**
     * observeForever has no lifecycle owner to detach it, so the observer has to remove itself. It
     * does so only when a session arrives without an error or when retryCount has reached 3.
     */
    private fun observeSessionStatus(callback: SessionCallback) {
        val liveData = CustomerLiveData(context)
        liveData.observeForever(object : Observer<YunoSession> {
            override fun onChanged(session: YunoSession) {
                // While the session reports an error and retryCount is below 3, a new request is
                // posted 3000 ms later on the main looper and the observer stays attached for its
                // result. This method never changes retryCount itself.
                if (session.hasError() && liveData.retryCount < 3) {
                    Handler(Looper.getMainLooper()).postDelayed({ liveData.requestSession() }, 3000)
                } else {
                    // The observer is removed before the callback runs, so a later emission cannot
                    // deliver the result a second time.
                    liveData.removeObserver(this)
                    callback.onSessionChanged(session)
                }
            }
        })
    }

    private fun observeCheckout(country: String, cart: Double, callback: CheckoutCallback) {
        // Same one-shot pattern as the session lookup, but with no retry: the first value is
        // passed on whether or not it holds an error.
        val liveData = CheckoutLiveData(context, cart, country)
        liveData.observeForever(object : Observer<CheckoutSession> {
            override fun onChanged(checkout: CheckoutSession) {
                liveData.removeObserver(this)
                callback.onCheckoutRetrieved(checkout)
            }
        })
    }

    private fun observeEnrollment(checkoutSession: String, callback: EnrollmentCallback) {
        // One-shot observation of the enrollment built from the customer session string. The first
        // value is passed on unchanged.
        val liveData = EnrollmentLiveData(context, checkoutSession)
        liveData.observeForever(object : Observer<EnrollmentSession> {
            override fun onChanged(enrollment: EnrollmentSession) {
                liveData.removeObserver(this)
                callback.onEnrollmentRetrieved(enrollment)
            }
        })
    }

    /**
     * Listener that registerEnrollmentListener attaches. It only logs non-null states, at error
     * level.
     */
    private fun onEnrollmentStateChanged(status: String?) {
        if (status != null) {
            Log.e("Enrollment State", status)
        }
    }

 
    /**
     * Sends the payment and transaction ids with the user's credentials to the cancelYuno
     * endpoint. On success the callback gets the paymentId of the transaction passed in, not a
     * value read from the response.
     */
    fun submitTransaction(transaction: PaymentTransaction, callback: ResultCallback) {
        val helper: PreferenceHelper = PreferenceHelper.getInstance(context)
        val json = JSONObject()
        json.put("user_id", helper.userId)
        json.put("token", helper.sessionToken)
        json.put("payment_id", transaction.paymentId)
        json.put("transaction_id", transaction.transactionId)
        ApiClient.getRetrofit().create(ApiService::class.java)
            .cancelYuno(ApiClient.toJsonRequestBody(json)).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            // The success flag in the body decides the outcome. When it is false,
                            // the server's error_code string goes to the caller as it is.
                            if (body.get("success").asBoolean) {
                                callback.onSuccess(transaction.paymentId)
                            } else {
                                val errorCode = body.get("error_code").asString
                                callback.onError(errorCode)
                            }
                        } else {
                            callback.onError(ERROR_HTTP)
                        }
                    } else {
                        // Non-2xx path. The code starts as ERROR_HTTP and is replaced by
                        // error_code from the error body when that body parses as JSON. Any parse
                        // failure is swallowed, so the caller still gets ERROR_HTTP. The early
                        // return keeps onError from firing a second time.
                        var errorCode = ERROR_HTTP
                        val responseBody = response.errorBody()
                        if (responseBody != null) {
                            // OkHttp lets a response body be read only once, so the text is read
                            // here a single time and then parsed.
                            val errorResponse = responseBody.string()
                            if (errorResponse != null) {
                                try {
                                    val errorResp = ApiClient.getGson().fromJson(errorResponse, JsonObject::class.java)
                                    errorCode = errorResp.get("error_code").asString
                                } catch (e: Throwable) {
                                }
                                callback.onError(errorCode)
                                return
                            }
                        }
                        callback.onError(errorCode)
                    }
                }

                // No HTTP response at all, for example no connection. The throwable is logged
                // under the PaymentActivity tag and the caller gets the generic code.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    LogUtil.logThrowable(PaymentActivity::class.java.simpleName, t)
                    callback.onError(ERROR_HTTP)
                }
            })
    }

    fun setupCheckoutOptions(): YunoConfig {
        // A new config is built on each call, with card saving turned on.
        return YunoConfig(saveCardEnabled = true)
    }

 
    fun launchCheckout(activity: ComponentActivity, checkoutSession: String, country: String) {
        activity.initCheckout(checkoutSession, country)
    }

    @JvmOverloads
    fun launchEnrollment(
        activity: ComponentActivity,
        enrollment: EnrollmentSession,
        onStateChanged: ((String) -> Unit)? = null
    ) {
        // Wraps the caller's non-null String listener in one that accepts a nullable state. Null
        // states are dropped and all others are forwarded. With no callback given, the listener
        // passed on is null.
        activity.startEnrollment(enrollment.customerSession, enrollment.country, listener = onStateChanged?.let { cb -> { state: String? -> state?.let(cb) } })
    }


    /**
     * Unenrolls the card through unenrollYuno, identified by its cardId().
     */
    fun deletePaymentMethod(paymentMethod: TokenizedCard, callback: PaymentMethodCallback) {
        val helper: PreferenceHelper = PreferenceHelper.getInstance(context)
        val json = JSONObject()
        json.put("user_id", helper.userId)
        json.put("token", helper.sessionToken)
        json.put("paymentMethodId", paymentMethod.cardId())
        ApiClient.getRetrofit().create(ApiService::class.java)
            .unenrollYuno(ApiClient.toJsonRequestBody(json)).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (body.get("success").asBoolean) {
                                // On success every cached card with the same cardId is removed.
                                // For example, cache [A,B,C] and deleting B gives [A,C]. If
                                // nothing was cached, the cache stays null and the next read
                                // fetches. Selection flags on the remaining cards are not changed
                                // here.
                                val baseCards = cachedCards
                                var updatedCards: MutableList<TokenizedCard>? = null
                                baseCards?.let { cards ->
                                    val filtered = cards.filter { it.cardId() != paymentMethod.cardId() }
                                    updatedCards = filtered.toMutableList()
                                }
                                cachedCards = updatedCards
                                callback.onPaymentMethodDeleted(paymentMethod)
                            } else {
                                val errorCode = body.get("error_code").asString
                                callback.onError(errorCode)
                            }
                        } else {
                            callback.onError(ERROR_HTTP)
                        }
                    } else {
                        var errorCode = ERROR_HTTP
                        val responseBody = response.errorBody()
                        if (responseBody != null) {
                            val errorResponse = responseBody.string()
                            if (errorResponse != null) {
                                try {
                                    val errorResp = ApiClient.getGson().fromJson(errorResponse, JsonObject::class.java)
                                    errorCode = errorResp.get("error_code").asString
                                } catch (e: Exception) {
                                }
                                callback.onError(errorCode)
                                return
                            }
                        }
                        callback.onError(errorCode)
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    LogUtil.logThrowable(PaymentActivity::class.java.simpleName, t)
                    callback.onError(ERROR_HTTP)
                }
            })
    }

    /**
     * Goes through getPaymentMethods, so the result comes from the cache or a fresh fetch. It
     * returns the first card flagged isSelection and reports "empty" when no card carries the
     * flag, for example when the list is empty.
     */
    fun getDefaultPaymentMethod(callback: DefaultCardCallback) {
        getPaymentMethods(object : PaymentMethodsCallback {
            override fun onCardsListRetrieved(cardsList: MutableList<TokenizedCard>, walletBalance: Double) {
                val selected = cardsList.firstOrNull { it.isSelection }
                if (selected != null) {
                    callback.onResponse(selected)
                } else {
                    callback.onError("empty")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }
    /**
     * Obtiene métodos de pago con caché
     */

    fun getPaymentMethods(callback: PaymentMethodsCallback) {
        val helper: PreferenceHelper = PreferenceHelper.getInstance(context)
        val cards = cachedCards
        if (cards != null) {
            selectStoredCard(cards, helper)
            val clonedCards = Lists.copyOf(cards)
            callback.onCardsListRetrieved(clonedCards, helper.wallet.toDouble())
            return
        }
        // Credentials go as a query map here, not as a JSON body as in the other calls.
        val params = HashMap<String, String>()
        params.put("user_id", helper.userId)
        params.put("token", helper.sessionToken)
        ApiClient.getRetrofit().create(ApiService::class.java)
            .getYunoPaymentMethods(params).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (body.get("success").asBoolean) {
                                val dataObject = body.get("data").asJsonObject
                                val paymentMethodsArray = dataObject.get("paymentMethods").asJsonArray
                                val allMethods = paymentMethodsArray.map { it.asJsonObject }
                                // Only payment methods whose type is exactly "CARD" become
                                // TokenizedCard entries; all other types are dropped.
                                val cardMethods = allMethods.filter { it.get("type").asString == "CARD" }
                                val cardsList = mutableListOf<TokenizedCard>()
                                for (method in cardMethods) {
                                    val cardName = method.get("name").asString
                                    val brand = method.get("card_data").asJsonObject.get("brand").asString
                                    // card_data.type may be absent or JSON null, and reading it
                                    // then throws. The catch keeps the default "CARD" instead of
                                    // failing the whole list.
                                    val typeElement = method.get("card_data").asJsonObject.get("type")
                                    var type = "CARD"
                                    try {
                                        type = typeElement.asString
                                    } catch (e: Throwable) {}
                                    val country = method.get("country").asString
                                    val icon = method.get("icon").asString
                                    val vaultedToken = method.get("vaulted_token").asString
                                    val month = method.get("card_data").asJsonObject.get("expiration_month").asInt
                                    val year = method.get("card_data").asJsonObject.get("expiration_year").asInt
                                    // The server's last_successfully_used flag sets the card's
                                    // initial selection.
                                    val selected = method.get("last_successfully_used").asBoolean
                                    val card = TokenizedCard(
                                        name = cardName,
                                        brand = brand,
                                        type = type,
                                        country = country,
                                        iconUrl = icon,
                                        vaultedToken = vaultedToken,
                                        expirationMonth = month,
                                        expirationYear = year,
                                        isSelection = selected
                                    )
                                    cardsList.add(card)
                                }
                                // When no card is flagged, the last card is marked selected by
                                // replacing it with a copy. For example, [A,B,C] with no flags
                                // becomes [A,B,C*]. A non-empty list therefore leaves this step
                                // with a selection.
                                if (cardsList.isNotEmpty() && cardsList.none { it.isSelection }) {
                                    val lastIndex = cardsList.lastIndex
                                    val lastItem = cardsList[lastIndex]
                                    cardsList[lastIndex] = lastItem.copy(isSelection = true)
                                }
                                // Runs after the fallback above, so it sees a list that already
                                // has one selected card unless the list is empty.
                                selectStoredCard(cardsList, helper)
                                // The wallet is saved with the pattern "0.00" and US symbols, so
                                // the decimal separator is a dot whatever the device locale. For
                                // example, 7.5 is saved as "7.50" and 3.456 as "3.46". The
                                // callback below gets the raw 3.456, while a later cached read
                                // parses back 3.46.
                                val walletBalance = dataObject.get("wallet").asDouble
                                val pattern = "0.00"
                                val symbols = DecimalFormatSymbols(Locale.US)
                                val formatter: NumberFormat = DecimalFormat(pattern, symbols)
                                helper.setWallet(formatter.format(walletBalance))
                                // is_use_wallet is optional. When it is missing, the previously
                                // stored value stays.
                                if (dataObject.has("is_use_wallet")) {
                                    helper.setIsUseWallet(dataObject.get("is_use_wallet").asInt)
                                }
                                // The cache is set before the callback, so a getPaymentMethods
                                // call made inside the callback already takes the cache path.
                                cachedCards = cardsList
                                callback.onCardsListRetrieved(Lists.copyOf(cardsList), walletBalance)
                            } else {
                                val errorCode = body.get("error_code").asString
                                callback.onError(errorCode)
                            }
                        } else {
                            callback.onError(ERROR_HTTP)
                        }
                    } else {
                        var errorCode = ERROR_HTTP
                        val responseBody = response.errorBody()
                        if (responseBody != null) {
                            val errorResponse = responseBody.string()
                            if (errorResponse != null) {
                                try {
                                    val errorResp = ApiClient.getGson().fromJson(errorResponse, JsonObject::class.java)
                                    errorCode = errorResp.get("error_code").asString
                                } catch (e: Throwable) {
                                }
                                callback.onError(errorCode)
                                return
                            }
                        }
                        callback.onError(errorCode)
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    LogUtil.logThrowable(PaymentActivity::class.java.simpleName, t)
                    callback.onError(ERROR_HTTP)
                }
            })
    }



    /**
     * Obtiene informacion del checkout
     */

    fun getCheckout(country: String, cart: Double, callback: CheckoutCallback) {
        // When the session has an error, the caller gets a new CheckoutSession that carries only
        // that error, not the partly filled session.
        observeCheckout(country, cart, object : CheckoutCallback {
            override fun onCheckoutRetrieved(checkout: CheckoutSession) {
                if (checkout.hasError()) {
                    callback.onCheckoutRetrieved(CheckoutSession(error = checkout.error))
                } else {
                    callback.onCheckoutRetrieved(checkout)
                }
            }
        })
    }

    /**
     * Two lookups in sequence. The customer session comes first, with its retries, then the
     * enrollment for session.customerSession. A session error ends the chain early as an
     * EnrollmentSession that holds just that error.
     */
    fun getEnrollment(callback: EnrollmentCallback) {
        observeSessionStatus(object : SessionCallback {
            override fun onSessionChanged(session: YunoSession) {
                if (session.hasError()) {
                    callback.onEnrollmentRetrieved(EnrollmentSession(error = session.error))
                } else {
                    observeEnrollment(session.customerSession, object : EnrollmentCallback {
                        override fun onEnrollmentRetrieved(enrollment: EnrollmentSession) {
                            callback.onEnrollmentRetrieved(enrollment)
                        }
                    })
                }
            }
        })
    }



    /**
     * Used by the session lookup, whose callback fires once with either a usable session or its
     * final error.
     */
    interface SessionCallback {
        fun onSessionChanged(session: YunoSession)
    }

    interface CheckoutCallback {
        fun onCheckoutRetrieved(checkout: CheckoutSession)
    }

    /**
     * Sends the amount, checkout session and idempotency key from the session together with the
     * one-time token. On success the yunoPaymentId and yunoTransactionId in data form the
     * PaymentTransaction that submitTransaction later takes. Two calls with the same session send
     * the same idempotency key.
     */
    fun confirmPayment(session: CheckoutSession, oneTimeToken: String, callback: TransactionCallback) {
        val helper: PreferenceHelper = PreferenceHelper.getInstance(context)
        val json = JSONObject()
        json.put("user_id", helper.userId)
        json.put("token", helper.sessionToken)
        json.put("amount", session.amount)
        json.put("checkoutSession", session.checkoutSession)
        json.put("oneTimeToken", oneTimeToken)
        json.put("idemPotencyKey", session.idempotencyKey)
        ApiClient.getRetrofit().create(ApiService::class.java)
            .payYuno(ApiClient.toJsonRequestBody(json)).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (body.get("success").asBoolean) {
                                val data = body.get("data").asJsonObject
                                // Both ids are read from the data object only after the success
                                // flag is true.
                                val paymentId = data.get("yunoPaymentId").asString
                                val transactionId = data.get("yunoTransactionId").asString
                                callback.onTransactionComplete(PaymentTransaction(paymentId, transactionId))
                            } else {
                                val errorCode = body.get("error_code").asString
                                callback.onError(errorCode)
                            }
                        } else {
                            callback.onError(ERROR_HTTP)
                        }
                    } else {
                        var errorCode = ERROR_HTTP
                        val responseBody = response.errorBody()
                        if (responseBody != null) {
                            val errorResponse = responseBody.string()
                            if (errorResponse != null) {
                                try {
                                    val errorResp = ApiClient.getGson().fromJson(errorResponse, JsonObject::class.java)
                                    errorCode = errorResp.get("error_code").asString
                                } catch (e: Throwable) {
                                }
                                callback.onError(errorCode)
                                return
                            }
                        }
                        callback.onError(errorCode)
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    LogUtil.logThrowable(PaymentActivity::class.java.simpleName, t)
                    callback.onError(ERROR_HTTP)
                }
            })
    }

    interface EnrollmentCallback {
        fun onEnrollmentRetrieved(enrollment: EnrollmentSession)
    }

    interface PaymentMethodsCallback {
        fun onCardsListRetrieved(cardsList: MutableList<TokenizedCard>, walletBalance: Double)
        fun onError(error: String)
    }
    interface DefaultCardCallback {
        fun onResponse(card: TokenizedCard)
        fun onError(error: String)
    }

    interface PaymentMethodCallback {
        fun onPaymentMethodDeleted(deleted: TokenizedCard)
        fun onError(error: String)
    }

    interface TransactionCallback {
        fun onTransactionComplete(transaction: PaymentTransaction)
        fun onError(error: String)
    }

    fun initialize(context: Context) {
        // Must run before any other call that reads context, including getPaymentMethods,
        // submitTransaction and needsEnrollment.
        this.context = context.applicationContext
    }


    fun registerEnrollmentListener(activity: ComponentActivity) {
        // Registers onEnrollmentStateChanged by function reference, so the activity's enrollment
        // states are only logged.
        activity.register(::onEnrollmentStateChanged)
    }

    fun clearCache() {
        // Forces the next getPaymentMethods call to fetch again, for example after a card is added
        // elsewhere.
        cachedCards = null
    }

    interface ResultCallback {
        fun onSuccess(paymentId: String)
        fun onError(error: String)
    }

    /**
     * Mode 0 turns enrollment off whatever the other values are. Otherwise enrollment is needed
     * when the count is 0 or the id is null or empty (TextUtils.isEmpty treats both as empty). For
     * example, mode 1, count 2 and id "" gives true. Mode 1, count 2 and a non-empty id gives
     * false.
     */
    fun needsEnrollment(): Boolean {
        val helper = PreferenceHelper.getInstance(context)
        if (helper.enrollmentMode == 0) return false
        if (helper.enrollmentCount == 0) return true
        if (TextUtils.isEmpty(helper.enrollmentId)) return true
        return false
    }


    fun selectPaymentMethod(cardList: MutableList<TokenizedCard>, cardId: String?): MutableList<TokenizedCard> {
        // toMutableList builds a new list holding the same card objects, and that new list becomes
        // the cache, including when it is empty.
        val updatedList = cardList.toMutableList()

        cachedCards = updatedList

        if (updatedList.isNotEmpty()) {
            // Picks the first card whose cardId matches, or the last index when none does. For
            // example, ids [a,b,c] with cardId "x" or null picks index 2. The chosen card's id is
            // then saved in preferences. For an empty list nothing is selected or saved.
            val selectedIndex = updatedList.indexOfFirst { it.cardId() == cardId }.takeIf { it >= 0 } ?: updatedList.lastIndex
            selectIndex(updatedList, selectedIndex)

            cachedCards = updatedList
            PreferenceHelper.getInstance(context).setSelectedCardId(updatedList[selectedIndex].cardId())
        }

        return updatedList
    }
}
