/*
 * Runs card payments through the BlueSnap SDK and charges them through LukaApi. setup must come
 * first: it fills the lateinit fields, waits for the token switcher to supply a token, then
 * configures BlueSnapService and reports the outcome through the returned LiveData. launch then
 * handles one step at a time. BEGIN hands a request to the SDK, or builds the charge directly for
 * a stored card. PREPARE turns the SDK's SdkResult into a LukaTransaction. CHARGE sends that
 * transaction and returns a FINISH_SUCCESS or FINISH_ERROR response.
 */
package com.obtafen.lukasdk.bridge.bluesnap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bluesnap.androidapi.models.SdkResult
import com.bluesnap.androidapi.models.CreditCardInfo
import com.bluesnap.androidapi.models.SdkRequestShopperRequirements
import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.LukaError
import com.obtafen.lukasdk.bridge.LukaBridge
import com.obtafen.lukasdk.bridge.LukaBridgeResponse
import com.obtafen.lukasdk.bridge.LukaPaymentAction
import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.exceptions.CardAlreadyRegisteredException
import com.obtafen.lukasdk.exceptions.LukaHttpException
import com.obtafen.lukasdk.exceptions.PaymentFailedException
import com.obtafen.lukasdk.lifecycle.LiveDatas
import com.obtafen.lukasdk.lifecycle.once
import com.obtafen.lukasdk.services.auth.LukaSession
import com.obtafen.lukasdk.services.luka.CardOwner
import com.obtafen.lukasdk.services.luka.LukaConfig
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.services.luka.transaction.LukaTransaction
import com.obtafen.lukasdk.transaction.LukaCardPaymentParams
import com.obtafen.lukasdk.transaction.LukaCardVaultParams
import com.obtafen.lukasdk.transaction.LukaPaymentRequest
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import com.bluesnap.androidapi.services.BlueSnapService
import com.bluesnap.androidapi.services.BluesnapServiceCallback
import com.bluesnap.androidapi.services.TokenServiceCallback
import com.bluesnap.androidapi.services.TokenProvider

/**
 * [BlueSnapBridge] implements the interface bridge [LukaBridge] for BlueSnap provider.
 */
internal class BlueSnapBridge : LukaBridge {
    private lateinit var mApi: LukaApi
    /**
     * Written only by the token switcher callback and read by tokenProvider. A token request that
     * arrives before the callback has run fails, because the lateinit field is still unset.
     */
    private lateinit var mToken: String
    /**
     * Replaced on every setup call, so observers of an earlier setup's LiveData stop receiving
     * results.
     */
    private lateinit var mSetupResult: MutableLiveData<Boolean>
    private lateinit var mSession: LukaSession
    private lateinit var mTokenSwitcher: BluesnapTokenSwitcher


    /**
     * Returns before BlueSnap is ready. The Boolean arrives later from serviceCallback, so callers
     * should observe it before launching.
     */
    override fun setup(api: LukaApi, config: LukaConfig, session: LukaSession): LiveData<Boolean> {
        mApi = api
        mSession = session
        mSetupResult = MutableLiveData()
        mTokenSwitcher = BluesnapTokenSwitcher(mApi, mSession) { mToken = it }
        // BlueSnap is configured only after the switcher's token holder yields a value, and that
        // value is the token passed to the service.
        mTokenSwitcher.mTokenHolder.once { BlueSnapService.getInstance().setup(it, tokenProvider(), api.mContext, serviceCallback()) }
        return mSetupResult
    }

    /**
     * PREPARE payloads must be SdkResult and CHARGE payloads must be LukaTransaction, or the cast
     * throws ClassCastException. SETUP and both FINISH steps throw RuntimeException for every
     * action. CARD_STORAGE reuses the anonymous handlers; the vault-specific fields are set in
     * paymentPrepare from the params type.
     */
    override fun launch(step: LukaPaymentStep, request: LukaPaymentRequest, payload: Any?): LiveData<LukaBridgeResponse> = when (request.mAction) {
        LukaPaymentAction.ANONYMOUS_CHARGE -> when (step) {
            LukaPaymentStep.BEGIN -> anonymousPaymentBegin(request)
            LukaPaymentStep.PREPARE -> paymentPrepare(request, payload as SdkResult)
            LukaPaymentStep.CHARGE -> anonymousPaymentCharge(request, payload as LukaTransaction)
            else -> throw RuntimeException("Unknown action ${request.mAction}::$step for bridge {${BlueSnapBridge::class.java}}")
        }
        LukaPaymentAction.CARD_STORAGE -> when (step) {
            LukaPaymentStep.BEGIN -> anonymousPaymentBegin(request)
            LukaPaymentStep.PREPARE -> paymentPrepare(request, payload as SdkResult)
            LukaPaymentStep.CHARGE -> anonymousPaymentCharge(request, payload as LukaTransaction)
            else -> throw RuntimeException("Unknown action ${request.mAction}::$step for bridge {${BlueSnapBridge::class.java}}")
        }
        LukaPaymentAction.CARD_SELECTION_CHARGE -> when (step) {
            // A stored card needs no SDK screen, so BEGIN returns a CHARGE response straight away
            // and PREPARE is skipped.
            LukaPaymentStep.BEGIN -> cardPaymentBegin(request)
            LukaPaymentStep.PREPARE -> paymentPrepare(request, payload as SdkResult)
            LukaPaymentStep.CHARGE -> anonymousPaymentCharge(request, payload as LukaTransaction)
            else -> throw RuntimeException("Unknown action ${request.mAction}::$step for bridge {${BlueSnapBridge::class.java}}")
        }
        LukaPaymentAction.NATIVE_CHOOSE -> when (step) {
            LukaPaymentStep.BEGIN -> nativeChooseBegin(request)
            LukaPaymentStep.PREPARE -> paymentPrepare(request, payload as SdkResult)
            LukaPaymentStep.CHARGE -> anonymousPaymentCharge(request, payload as LukaTransaction)
            else -> throw RuntimeException("Unknown action ${request.mAction}::$step for bridge {${BlueSnapBridge::class.java}}")
        }
    }


    /**
     * Uses postValue, so the SDK may call back from any thread.
     */
    private fun serviceCallback(): BluesnapServiceCallback {
        return object : BluesnapServiceCallback {
            override fun onFailure() {
                mSetupResult.postValue(false)
            }

            override fun onSuccess() {
                mSetupResult.postValue(true)
            }
        }
    }

    private fun tokenProvider(): TokenProvider {
        return object : TokenProvider {
            /**
             * Completes BlueSnap's callback with the token stored at that moment, then calls
             * recycle on the switcher. A null callback is skipped, but recycle still runs.
             */
            override fun getNewToken(callback: TokenServiceCallback?) {
                callback?.complete(mToken)
                mTokenSwitcher.recycle()
            }
        }
    }


    /**
     * Sets up the SDK screen for a one-off card entry. The third argument is true when params
     * carry no email. Currency change is off, the store-card switch is hidden, and Google Pay test
     * mode follows the API's test flag. The result is whatever request.dispatch returns.
     */
    private fun anonymousPaymentBegin(request: LukaPaymentRequest): LiveData<LukaBridgeResponse> {
        val param = request.mParams
        BlueSnapService.getInstance().setSdkRequest(LukaSdkRequest(param.amount, param.currency.iso, param.email == null, param.customButtonText).apply {
            googlePayTestMode = mApi.mTestMode
            activate3DS = request.is3dsEnabled
            allowCurrencyChange = false
            hideStoreCardSwitch = true
        })

        return request.dispatch()
    }

    private fun cardPaymentBegin(request: LukaPaymentRequest): LiveData<LukaBridgeResponse> {
        // Throws ClassCastException for any params other than LukaCardPaymentParams. The trace id
        // falls back to the session id, and the owner's first and last names are sent as empty
        // strings.
        val param: LukaCardPaymentParams = request.mParams as LukaCardPaymentParams
        val card: CreditCard = param.card
        val transaction: LukaTransaction = LukaTransaction(
            cardOwnerEmail = request.mParams.email ?: param.email,
            traceId = param.customTraceId ?: request.mSession.id,
            currency = param.currency,
            amount = param.amount,
            creditCard = card,
            creditCardOwner = CardOwner(id = param.lukaCustomerId, name = "", lastName = ""
            ),
            creditCardId = card.id,
        )
        return LiveDatas.from(LukaBridgeResponse(LukaPaymentStep.CHARGE, transaction))
    }

    private fun nativeChooseBegin(request: LukaPaymentRequest): LiveData<LukaBridgeResponse> {
        val param = request.mParams
        // The second flag is true only when the request has no email.
        BlueSnapService.getInstance().setSdkRequest(SdkRequestShopperRequirements(false, param.email == null, false))
        return request.dispatch()
    }

    /**
     * Only LukaCardVaultParams mark the card for tokenizing and supply the customer id; otherwise
     * the owner id becomes an empty string. For vault requests, the new card from the SDK shopper
     * configuration provides an expiry when the result has none.
     */
    private fun paymentPrepare(request: LukaPaymentRequest, result: SdkResult): LiveData<LukaBridgeResponse> {
        var newCard: com.bluesnap.androidapi.models.CreditCard? = null
        val tokenizeCard = request.mParams is LukaCardVaultParams
        val customerId: String? = if (tokenizeCard) {
            val params = request.mParams as LukaCardVaultParams
            params.lukaCustomerId
        } else null
        val customerData: CreditCardInfo?
        if (request.mParams is LukaCardVaultParams) {
            val sdkConfiguration = BlueSnapService.getInstance().getsDKConfiguration()
            customerData = sdkConfiguration?.shopper?.newCreditCardInfo
            newCard = customerData?.creditCard
        }
        // A null currencyNameCode throws NullPointerException, and a code with no matching
        // LukaCurrency makes valueOf throw IllegalArgumentException.
        val transaction = LukaTransaction(
            cardOwnerEmail = request.mParams.email ?: result.billingContactInfo.email,
            traceId = request.mParams.customTraceId ?: request.mSession.id,
            currency = LukaCurrency.valueOf(result.currencyNameCode!!),
            amount = result.amount,
            ref = "",
            creditCard = CreditCard(type = "CONSUMER",
                expiresAt = (result.expDate ?: if (newCard != null) {
                // Used only when result.expDate is null. Zero-padded as MM/YYYY: month 3, year 2027
                // gives "03/2027"; with no expiry the date is null.
                val month = String.format("%02d", newCard.expirationMonth)
                val year = String.format("%04d", newCard.expirationYear)
                "$month/$year"
            } else null),
                category = "CREDIT",
                subType = result.cardType,
                last4 = result.last4Digits,
                zipCode = result.billingContactInfo.zip,
                countryCode = null),
            creditCardOwner = CardOwner(
                id = customerId ?: "",
                name = result.billingContactInfo.firstName,
                lastName = result.billingContactInfo.lastName
            ),
            bluesnapToken = result.token,
            cardValidation = tokenizeCard
        )
        // Returns the built transaction under CHARGE, so the caller's next launch call submits it.
        return LiveDatas.from(LukaBridgeResponse(LukaPaymentStep.CHARGE, transaction))
    }

    /**
     * Failures come back as FINISH_ERROR payloads instead of being thrown. A rejected transaction
     * becomes PaymentFailedException with the response description.
     */
    private fun anonymousPaymentCharge(request: LukaPaymentRequest, transaction: LukaTransaction): LiveData<LukaBridgeResponse> {
        return mApi.chargeTransaction(request.mSession, transaction).onSuccess {
            if (it.isSuccessful) LukaBridgeResponse(LukaPaymentStep.FINISH_SUCCESS, LukaPaymentResult(it))
            else LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, PaymentFailedException(LukaError.TRANSACTION_REJECTED, it.description))
        }.onError {
            if (it is LukaHttpException) {
                // With a null description and response code 500, the reason reads "LukaPay
                // responded with status = 500".
                var reason = it.description ?: "LukaPay responded with status = ${it.error.responseCode}"
                // Only an exact match of this description becomes CardAlreadyRegisteredException;
                // every other reason is wrapped in PaymentFailedException.
                val exception = if (reason == "la tarjeta ya se encuentra registrada") CardAlreadyRegisteredException(LukaError.TRANSACTION_REJECTED)
                else PaymentFailedException(LukaError.TRANSACTION_REJECTED, reason)
                LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, exception)
            } else {
                // Errors other than LukaHttpException are passed through unchanged as the payload.
                LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, it)
            }
        }.chain()
    }
}
