/*
 * Drives a checkout payment screen by pushing ContinueCheckoutViewState values through a
 * BehaviorSubject that the UI reads on the main thread. Submitting an OTP, abandoning, fetching an
 * HTML challenge and fetching status each emit a fresh loading state when subscribed. Submit and
 * abandon then call pollStatus, and applyStatus folds the fetched payment into the state. While
 * that state counts as pending, schedulePolling connects the websocket, or, once a reconnect has
 * failed and a main-looper Handler exists, re-posts pollStatus after pollDelayMillis. Every failed
 * call copies the latest state with loading cleared and an ErrorDetails holding the throwable's
 * message.
 */
package checkout

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.pelberel.request.ApiResult
import app.payment.models.AuthorizationStep
import app.payment.models.CheckoutModel
import app.payment.models.PaymentMapper
import app.payment.models.PaymentModel
import app.payment.models.PaymentStatus
import app.payments.AbandonPaymentService
import app.payments.OtpValidationService
import app.payments.PaymentCancelService
import app.payments.StartPaymentFetcher
import app.payments2.ChallengeRequestService
import app.payments2.ImageAction
import app.payments2.PaymentActionHtmlRequest
import checkout.flow.alfamartType
import checkout.flow.boletoType
import checkout.flow.bankTransferArType
import checkout.flow.cashType
import checkout.flow.codiType
import checkout.flow.nuPayType
import checkout.flow.pixType
import checkout.flow.puntoPagoType
import checkout.flow.speiType
import checkout.flow.transferencia30Type
import com.valrenix.payments.network.services.payments.models.PaymentMethodDetailsDTO
import repositories.ParamsRepositoryFraud
import network.websocket.LoggingMessageListener
import network.websocket.OutgoingMessage
import network.websocket.ServerMessage
import network.websocket.WebSocketClient
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import viewmodel.DisposableViewModel
import viewmodel.ErrorDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The same pollDelayMillis spaces both the fallback poll after a failed reconnect and each
 * re-armed tick; with startPolling false, no status is fetched until refreshStatus, pollStatus, or
 * a submit or abandon completes.
 */
internal class CheckoutViewModel(
    val checkoutModel: CheckoutModel,
    private val getPaymentStateUseCase: StartPaymentFetcher,
    private val paymentAckUseCase: PaymentCancelService,
    private val htmlRequestAdyen: ChallengeRequestService,
    private val sendOtpUseCase: OtpValidationService,
    private val expirePaymentUseCase: AbandonPaymentService,
    private val socketManager: WebSocketClient,
    private val pollDelayMillis: Long,
    private val paramsRepositoryFraud: ParamsRepositoryFraud,
    startPolling: Boolean,
) : DisposableViewModel() {

    private var loaded = false

    /* Start with an initial not loading state */
    private val statusView: BehaviorSubject<ContinueCheckoutViewState> = BehaviorSubject.createDefault(
        ContinueCheckoutViewState(state = PaymentStatus.NONE, subState = AuthorizationStep.NONE)
    )

    init {
        if (startPolling) {
            pollStatus()
        }
    }

    /**
     * Emits the current view state on the main thread.
     */
    val status: Observable<ContinueCheckoutViewState> = statusView.observeOn(AndroidSchedulers.mainThread())
    /**
     * Set from payment.code each time a status is applied; the socket sends it on connect, and
     * sendPaymentAck needs it.
     */
    private var paymentId: String? = null

    /**
     * Stays null until a websocket reconnect fails; after that, schedulePolling posts delayed
     * polls on this handler instead of connecting the socket.
     */
    private var pollHandler: Handler? = null

    fun clearFraudParams() {
        paramsRepositoryFraud.clear()
    }

    /**
     * Both arguments may be null, and the session always comes from checkoutModel. The success
     * handler takes no value, so the payment's outcome is read by re-fetching the status
     * afterwards.
     */
    fun submitPayment(otp: String? = null, paymentMethodDetailsDTO: PaymentMethodDetailsDTO? = null) {
        disposables.add(sendOtpUseCase.validateOtp(
            checkoutModel.checkoutSession,
            otpCode = otp, paymentMethodDetails = paymentMethodDetailsDTO)
            .doOnSubscribe { onPaymentSubmitStart(it) }
            .subscribe(
                this@CheckoutViewModel::onPaymentSubmitFinally,
                ::onPaymentSubmitError
            )
        )
    }

    /**
     * Replaces the whole state rather than copying it, so id, type, action and any earlier error
     * are gone while loading, and needsPolling is false until a status arrives.
     */
    private fun onPaymentSubmitStart(disposable: Disposable) {
        statusView.onNext(
            ContinueCheckoutViewState(
                state = PaymentStatus.NONE,
                subState = AuthorizationStep.NONE,
                isLoading = true
            )
        )
    }

    private fun onPaymentSubmitFinally() {
        pollStatus()
    }

    private fun onPaymentSubmitError(throwable: Throwable) {
        setErrorState(throwable)
    }

    /**
     * Follows the same loading-then-poll pattern as submitPayment, so the abandoned status reaches
     * the UI only through the next fetch.
     */
    fun abandonPayment(abandonedReason: String = "") {
        disposables.add(expirePaymentUseCase.abandonPayment(checkoutModel.checkoutSession, abandonedReason)
            .doOnSubscribe { onAbandonStart(it) }
            .subscribe(this@CheckoutViewModel::onAbandonFinally, ::onAbandonError)
        )
    }

    private fun onAbandonStart(disposable: Disposable) {
        statusView.onNext(
            ContinueCheckoutViewState(
                state = PaymentStatus.NONE,
                subState = AuthorizationStep.NONE,
                isLoading = true
            )
        )
    }

    private fun onAbandonFinally() {
        pollStatus()
    }

    private fun onAbandonError(throwable: Throwable) {
        setErrorState(throwable)
    }

    /**
     * Perform the HTML action request and update the status view state with an [ImageAction] wrapping
     * the returned HTML plus the success/error URLs.
     */
    fun requestHtml(htmlRequest: PaymentActionHtmlRequest) {
        // Missing body, header, method or url values are passed on as empty strings instead of
        // stopping the request here.
        val md = htmlRequest.body?.md ?: ""
        val paReq = htmlRequest.body?.paReq ?: ""
        val contentType = htmlRequest.headers?.contentType ?: ""
        val method = htmlRequest.method ?: ""
        val url = htmlRequest.url ?: ""
        disposables.add(htmlRequestAdyen.fetchChallengeResult(md, paReq, contentType, method, url)
            .doOnSubscribe { onHtmlRequestStart(it) }
            .subscribe({ onHtmlResponse(htmlRequest, it) }, ::onHtmlRequestError)
        )
    }

    private fun onHtmlRequestStart(disposable: Disposable) {
        statusView.onNext(
            ContinueCheckoutViewState(
                state = PaymentStatus.NONE,
                subState = AuthorizationStep.NONE,
                isLoading = true
            )
        )
    }

    private fun onHtmlResponse(htmlRequest: PaymentActionHtmlRequest, response: String) {
        applyHtmlResponse(response, htmlRequest)
    }

    private fun onHtmlRequestError(throwable: Throwable) {
        setErrorState(throwable)
    }

    /**
     * The subject starts with a default and is never completed in this class, so value is present
     * and the false branch is not reached in practice.
     */
    private fun needsPolling(): Boolean = statusView.value?.let { isPendingStatus(it) } ?: false

    /**
     * For example, a pixType state is pending whatever its status; a state with another type that
     * is PENDING with subState NONE is pending; PENDING with AUTHORIZED is not.
     */
    private fun isPendingStatus(paymentState: ContinueCheckoutViewState) =
        paymentState.type == pixType ||
                paymentState.type == boletoType ||
                paymentState.type == alfamartType ||
                paymentState.type == puntoPagoType ||
                paymentState.type == bankTransferArType ||
                paymentState.type == nuPayType ||
                paymentState.type == speiType ||
                paymentState.type == cashType ||
                paymentState.type == transferencia30Type ||
                paymentState.type == codiType ||
                (paymentState.state == PaymentStatus.PENDING &&
                        paymentState.subState != AuthorizationStep.AUTHORIZED &&
                        paymentState.subState != AuthorizationStep.WAITING_ADDITIONAL_STEP
                        )

    private fun applyHtmlResponse(response: String, htmlRequest: PaymentActionHtmlRequest) {
        val realState = statusView.value!!
        // Copies the latest state, normally the loading state from onHtmlRequestStart, so earlier
        // id, type and status are not carried into the emitted ImageAction state.
        val finalStateView = realState.copy(
            actionModel = ImageAction(response, htmlRequest.successUrl, htmlRequest.errorUrl),
            isLoading = false
        )
        statusView.onNext(finalStateView)
    }

    /**
     * Receives the realtime updates that schedulePolling starts by connecting the socket.
     */
    private val socketListener = object : LoggingMessageListener() {
        override fun onConnected(tag: String, message: String) {
            /* Send the current payment id */
            socketManager.send(OutgoingMessage(paymentId ?: ""))
            Log.i(tag, message)
        }

        override fun handleMessage(tag: String, message: ServerMessage) {
            Log.i(tag, message.payload)
            // Each message replaces the whole state with only the mapped status and subState NONE,
            // dropping id, type and action; a PENDING message therefore still counts as pending.
            val payloadToStatus: PaymentStatus = PaymentMapper.toPaymentState(message.payload)
            statusView.onNext(
                ContinueCheckoutViewState(
                    state = payloadToStatus,
                    subState = AuthorizationStep.NONE
                )
            )

        }

        override fun onReconnectFailed() {
            // Each failure installs a new Handler on the main looper, which switches
            // schedulePolling from the socket to timed polling.
            pollHandler = Handler(Looper.getMainLooper())
            pollHandler?.removeCallbacksAndMessages(null)
            /* Polling fallback: re-fetch the payment status after a delay */
            pollHandler?.postDelayed({ pollStatus() }, pollDelayMillis)
        }
    }

    private fun onPollStart(disposable: Disposable) {
        // Runs on every fetch, timed ticks included, so the UI returns to a loading NONE state
        // between polls.
        statusView.onNext(
            ContinueCheckoutViewState(
                state = PaymentStatus.NONE,
                subState = AuthorizationStep.NONE,
                isLoading = true
            )
        )
    }

    private fun onStatusResponse(data: ApiResult<PaymentModel>) {
        onPaymentStatus(data)
    }

    /**
     * A failed poll ends the loading state with the error, as a failed status answer does; the
     * error screen's refresh polls again.
     */
    private fun ignoreError(_throwable: Throwable) {
        setErrorState(_throwable)
    }

    /**
     * With data, the payment is applied and polling re-armed. Without data, loading ends on the
     * previous state and any error is attached; neither failure path re-arms polling.
     */
    private fun onPaymentStatus(result: ApiResult<PaymentModel>) {
        val payment = result.data
        if (payment != null) {
            applyStatus(payment)
        } else {
            val prev = statusView.value!!
            statusView.onNext(prev.copy(isLoading = false))

            /* Handle server status error */
            result.error?.let(::setErrorState)
        }
    }

    /**
     * Fold a successful (or polled) payment status into the view state and (re)arm polling if needed.
     */
    private fun applyStatus(payment: PaymentModel) {
        loaded = true
        val realState = statusView.value!!
        // The code, not the id, is what the socket and the acknowledgement use.
        paymentId = payment.code

        val rawFinalState = realState.copy(
            id = payment.id,
            type = payment.type,
            actionModel = payment.actionModel,
            state = payment.state,
            subState = payment.subState,
            isLoading = false
        )

        statusView.onNext(rawFinalState)
        // Runs after the emit so needsPolling reads the state just applied.
        schedulePolling()
    }

    /**
     * While the payment is in a pending status, re-arm the delayed poll if a poll handler exists,
     * otherwise connect the realtime socket.
     */
    private fun schedulePolling() {
        if (needsPolling()) {
            val handler = pollHandler

            // On the first pending status no handler exists yet, so the socket is connected
            // instead.
            if (handler == null) {
                socketManager.connect(socketListener)
            } else {
                // Clears any queued tick so that only one delayed poll waits on this handler.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ onPollTick() }, pollDelayMillis)
            }
        }
    }

    private fun onPollTick() {
        pollStatus()
    }

    /**
     * Patch the view state with the throwable's message and stop the loading flag.
     */
    private fun setErrorState(throwable: Throwable) {
        // The error replaces any earlier errorModel; its code stays null and other fields are
        // kept.
        val realState = statusView.value!!
        statusView.onNext(
            realState.copy(
                isLoading = false,
                errorModel = ErrorDetails(message = throwable.message),
            )
        )
    }

    /**
     * Fetch the current payment status (also used as the polling tick).
     */
    fun pollStatus() {
        // Failures go through ignoreError into setErrorState and stop polling until the next
        // fetch.
        disposables.add(getPaymentStateUseCase.fetchStartPayment(checkoutModel.checkoutSession)
            .doOnSubscribe { onPollStart(it) }
            .subscribe(this@CheckoutViewModel::onStatusResponse, this@CheckoutViewModel::ignoreError)
        )
    }

    /**
     * Re-fetch the current payment status.
     */
    fun refreshStatus() {
        pollStatus()
    }

    fun sendPaymentAck() {
        // Does nothing until applyStatus has set paymentId.
        paymentId?.let { paymentAckUseCase.cancelPayment(paymentCode = it) }
    }

    override fun onCleared() {
        // Closes the socket and drops queued polls before the base class disposes the Rx
        // subscriptions.
        socketManager.close("On pause activity")
        pollHandler?.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Re-arms polling from the current state whenever an observed lifecycle owner starts.
        schedulePolling()
        super.onStart(owner)
    }
}
