/*
 * Tracks an enrollment's status for the UI through a BehaviorSubject of EnrollmentViewState that
 * each step copies and re-emits, delivered on the main thread. Construction fetches the state. A
 * result whose action is not a RedirectAction first runs the config request and is applied only if
 * that request returns true; a redirect is applied at once. Applying a PENDING state either
 * reposts a delayed fetch on the handler or, while there is no handler, connects the socket.
 * Socket messages overwrite the state, and a failed reconnect creates the handler, so later
 * retries poll instead. Subscriptions go into disposables, and onCleared closes the socket and
 * drops queued retries.
 */
package enrollment3

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.ConfigRequester
import app.pelberel.request.ApiResult
import app.payment.models.CustomerModel
import enrollment.Enrollment
import enrollment.EnrollmentCardInformation
import enrollment.EnrollmentCustomerPayer
import enrollment.toEnrollmentState
import enrollment.EnrollmentState
import enrollment2.CardEnrollmentService
import enrollment2.PaymentMethodEnrollment
import enrollment2.SessionEnrollment
import network.websocket.LoggingMessageListener
import network.websocket.OutgoingMessage
import network.websocket.ServerMessage
import network.websocket.WebSocketClient
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import viewmodel.DisposableViewModel
import viewmodel.ErrorDetails
import app.payment.actions.RedirectAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class EnrollmentViewModel(
    val customerModel: CustomerModel,
    private val enrollmentAckUseCase: SessionEnrollment,
    private val enrollmentStateUseCase: PaymentMethodEnrollment,
    private val enrollmentCardUseCase: CardEnrollmentService,
    private val updateSDKConfigurationUseCase: ConfigRequester,
    private val socketManager: WebSocketClient,
    private val retryDelayMillis: Long
) : DisposableViewModel(), DefaultLifecycleObserver {

    /**
     * Seeded with an empty state so the value!! reads that each update copies from have a value
     * before any result arrives.
     */
    private val statusView: BehaviorSubject<EnrollmentViewState> =
        BehaviorSubject.createDefault(EnrollmentViewState())
    val statusObservable: Observable<EnrollmentViewState> =
        statusView.observeOn(AndroidSchedulers.mainThread())
    /**
     * Code of the last applied result, sent as the first socket message on connect; stays empty
     * until a result is applied.
     */
    private var lastRequestId = ""
    /**
     * Stays null until the socket reports a failed reconnect; while it is null, PENDING retries go
     * through the socket instead of delayed fetches.
     */
    private var handler: Handler?

    init {
        handler = null
        // Late subscribers still see the loading state this emits, because the BehaviorSubject
        // replays its latest value.
        fetchEnrollmentState()
    }

    fun acknowledge(save: Boolean = false) {
        enrollmentAckUseCase.enrollSession(customerModel.customerSession, save)
    }

    private fun handleFetchResult(result: ApiResult<Enrollment>) {
        // Data takes priority and the error is used only when data is null; if both are null
        // nothing is emitted and isLoading stays true.
        result.let { response ->
            response.data?.let(::processResult)
                ?: response.error?.let(::showError)
        }
    }

    private fun processResult(responseData: Enrollment) {
        if (responseData.action !is RedirectAction) {
            executeAction { applyState(responseData) }
        } else {
            applyState(responseData)
        }
    }

    private fun applyState(responseData: Enrollment) {
        // Keeps the previous errorModel and clears the loading flag.
        val currentState = statusView.value!!.copy(
            action = responseData.action,
            state = responseData.state,
            isLoading = false
        )
        lastRequestId = responseData.code
        statusView.onNext(currentState)
        // Runs after the emission so it reads the state just applied.
        scheduleRetry()
    }

    /**
     * Card results go through the same data-then-error path as fetch results.
     */
    private fun handleCardResult(result: ApiResult<Enrollment>) {
        result.let { response ->
            response.data?.let(::processResult)
                ?: response.error?.let(::showError)
        }
    }

    private fun showError(error: Throwable) {
        statusView.onNext(
            statusView.value!!.copy(
                isLoading = false,
                errorModel = ErrorDetails(message = error.message)
            )
        )
    }

    fun enrollCard(card: EnrollmentCardInformation, customerPayer: EnrollmentCustomerPayer) {
        enrollmentCardUseCase.enrollCard(customerModel.customerSession, card, customerPayer)
            .doOnSubscribe(::startLoadingOnPay)
            .subscribe(::handleCardResult)
            .let(disposables::add)
    }


    /**
     * Forces PENDING and clears any error before refetching, so the UI shows pending while the
     * fetch's own loading state follows.
     */
    fun markPending() {
        statusView.onNext(
            statusView.value!!.copy(
                state = EnrollmentState.PENDING,
                errorModel = null
            )
        )

        fetchEnrollmentState()
    }

       fun fetchEnrollmentState() {
        enrollmentStateUseCase.fetchEnrollment(customerModel.customerSession)
            .doOnSubscribe(::startLoadingOnFetch)
            .subscribe(::handleFetchResult)
            .let(disposables::add)
    }

    private fun executeAction(function: () -> Unit) {
        updateSDKConfigurationUseCase.invoke()
            .doOnSubscribe(::startLoadingOnSubscribe)
            .subscribe { handleCompletion(function, it) }
            .let(disposables::add)
    }

    private fun handleCompletion(onComplete: () -> Unit, result: ApiResult<Boolean>) {
        // The action runs only when data is exactly true; false or null data ends loading and
        // shows the error if there is one.
        result.data?.takeIf { it }?.let { onComplete() }
            ?: run {
                statusView.onNext(statusView.value!!.copy(isLoading = false))
                result.error?.let(::showError)
            }
    }

    /**
     * These three loading starters are identical: each sets isLoading and clears the previous
     * error when its request is subscribed.
     */
    private fun startLoadingOnSubscribe(subscription: Disposable) {
        statusView.onNext(
            statusView.value!!.copy(
                isLoading = true,
                errorModel = null
            )
        )
    }

    private fun startLoadingOnFetch(disposable: Disposable) {
        statusView.onNext(
            statusView.value!!.copy(
                isLoading = true,
                errorModel = null
            )
        )
    }

    private fun startLoadingOnPay(disposable: Disposable) {
        statusView.onNext(
            statusView.value!!.copy(
                isLoading = true,
                errorModel = null
            )
        )
    }

    /**
     * Works like scheduleRetry without the PENDING check: with a handler it replaces any queued
     * callback with a fetch after retryDelayMillis, otherwise it connects the socket.
     */
    fun scheduleFetchTimeout() {
        statusView.value
        handler?.let { h ->
            h.removeCallbacksAndMessages(null)
            h.postDelayed({ retryFetchOnTimeout() }, retryDelayMillis)
        } ?: run {
            socketManager.connect(socketListener, true)
            return
        }
    }

    private fun retryFetchOnTimeout() {
        fetchEnrollmentState()
    }

    private val socketListener = object : LoggingMessageListener() {
        override fun onConnected(tag: String, message: String) {
            socketManager.send(OutgoingMessage(lastRequestId))
            Log.i(tag, message)
        }

        // Replaces the whole state with a new EnrollmentViewState, which drops action, error and
        // loading, and keeps only the state parsed from the payload.
        override fun handleMessage(tag: String, message: ServerMessage) {
            Log.i(tag, message.payload).also {
                statusView.onNext(
                    EnrollmentViewState(
                        state = toEnrollmentState(message.payload)
                    )
                )
            }
        }

        override fun onReconnectFailed() {
            // From here on retries poll through this main-thread handler; one fetch is posted
            // after retryDelayMillis.
            handler = Handler(Looper.getMainLooper())
            handler?.run {
                removeCallbacksAndMessages(null)
                this.postDelayed(
                    { fetchEnrollmentState() },
                    retryDelayMillis
                )
            }
        }
    }

    private fun scheduleRetry() {
        // Only PENDING schedules anything; any other state leaves both polling and the socket
        // alone.
        if (statusView.value!!.state == EnrollmentState.PENDING) {
            handler?.let { h ->
                h.removeCallbacksAndMessages(null)
                h.postDelayed({ refreshOnPending() }, retryDelayMillis)
            } ?: run {
                // Without a handler, wait for updates over the socket instead.
                socketManager.connect(socketListener, true)
                return
            }
        }
    }

    private fun refreshOnPending() {
        this.fetchEnrollmentState()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Re-arms polling or the socket on start if the state is still PENDING.
        scheduleRetry()
        super<DefaultLifecycleObserver>.onStart(owner)
    }


    /**
     * Drops queued fetches as well as the socket, so no retry runs after the view model is
     * cleared.
     */
    override fun onCleared() {
        socketManager.close("On pause activity")
        handler?.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
