/*
 * Holds the state behind a shipment form and its summary screen. User edits arrive as
 * ShipmentFormEvent values through onFormChanged, which rewrites the ShipmentForm in
 * _shipmentFormState or one of the private focus flags. The read-only flows built from that state,
 * such as validForm and the show*LineFlow values, recompute whenever it changes. Creating,
 * uploading a picture, fetching status and cancelling each run a ShipmentUseCase flow in
 * viewModelScope and pass every emission to a handler object that is given this ViewModel. A
 * socket listener added by connectToShipmentSocket refetches status on trip updates, and onCleared
 * disconnects the push manager.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.PushNotificationManager
import com.jalnoria.eber.models.datamodels.TripDetailOnSocket
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.CancelShipmentResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.PackageDescription
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentFormEvent
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.ShipmentUseCase
import com.google.gson.Gson
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class ShipmentViewModel(private val shipmentUseCase: ShipmentUseCase) : ViewModel() {
    private val _packageDescriptionState: MutableStateFlow<PackageDescription> =
        MutableStateFlow(PackageDescription())
    val packageDescriptionState: StateFlow<PackageDescription> =
        _packageDescriptionState.asStateFlow()

    /**
     * Internal rather than private, so other code in the module can write the form directly
     * instead of going through onFormChanged.
     */
    internal val _shipmentFormState: MutableStateFlow<ShipmentForm> =
        MutableStateFlow(ShipmentForm())
    val shipmentFormState: StateFlow<ShipmentForm> = _shipmentFormState.asStateFlow()
    val shipmentFormEvent: MutableLiveData<ShipmentForm> = MutableLiveData()
    val shipmentImageState: Flow<String> = ImageUriFlow(shipmentFormState)

    val packageDescriptionValid: Flow<Boolean> =
        ImagePresenceFlow(shipmentFormState)

    /**
     * Starts as Idle. The states declared as plain classes compare by identity, so each new
     * instance is emitted even when its fields match the current one.
     */
    internal val _uiState: MutableStateFlow<ShipmentSummaryUiState> =
        MutableStateFlow(ShipmentSummaryUiState.Idle)
    val uiState: StateFlow<ShipmentSummaryUiState> = _uiState.asStateFlow()
    private val pickUpInstructionsFocused = MutableStateFlow(false)
    val phonePrefixedFocused = MutableStateFlow(false)
    val phoneFocused = MutableStateFlow(false)
    val nameFocused = MutableStateFlow(false)
    private val destinationInstructionsFocused = MutableStateFlow(false)
    private val packageDescriptionFocused = MutableStateFlow(false)
    val navigateToSecondTab = MutableStateFlow(false)

    /**
     * combine emits only after both sources have a value and then re-emits on every change to
     * either. The focus flags start at false, so the first value here waits only on the
     * form-derived flow.
     */
    val showPickUpLineFlow = combine(
        SenderInstructionsFlow(shipmentFormState),
        pickUpInstructionsFocused,
        PickUpLineCombiner()::invoke
    )
    val showPhoneLineFlow = combine(
        PhoneNumberFlow(shipmentFormState),
        phoneFocused,
        ShowPhoneLineFlow()::invoke
    )

    val showPhonePrefixLineFlow = combine(
        PhonePrefixFlow(shipmentFormState),
        phonePrefixedFocused,
        ShowPhonePrefixLineFlow()::invoke
    )
    val showNameLineFlow = combine(
        NameFlow(shipmentFormState),
        nameFocused,
        ShowNameLineFlow()::invoke
    )

    val showPackageDescriptionLineFlow = combine(
        PackageDescriptionValidFlow(shipmentFormState),
        packageDescriptionFocused,
        ShowPackageDescriptionLineFlow()::invoke
    )

    val showDestinationLineFlow = combine(
        RecipientInstructionsValidFlow(shipmentFormState),
        destinationInstructionsFocused,
        ShowDestinationLineFlow()::invoke
    )

    val validForm: Flow<Boolean> =
        FormValidFlow(shipmentFormState, this)

    var isShipmentCreationActive =
        MutableStateFlow(false)

    /**
     * Before any cancel request, observers see a Success state that wraps an empty
     * CancelShipmentResponse, not an error or idle value.
     */
    internal val _cancelShipmentUiState: MutableStateFlow<CancelShipmentUiState> =
        MutableStateFlow(CancelShipmentUiState.Success(CancelShipmentResponse()))
    val cancelShipmentUiState: StateFlow<CancelShipmentUiState> =
        _cancelShipmentUiState.asStateFlow()


    /**
     * Runs on the socket's callback thread. It reads only the first argument, round-trips it
     * through its JSON text into TripDetailOnSocket with Gson, and starts a fresh status fetch
     * only when isTripUpdated is true.
     */
    var onTripDetail: Emitter.Listener = Emitter.Listener { args ->
        if (args != null) {
            val data = args[0] as JSONObject
            val tripDetailOnSocket: TripDetailOnSocket =
                Gson().fromJson(data.toString(), TripDetailOnSocket::class.java)
            if (tripDetailOnSocket.isTripUpdated) {
                print("trip was updated")
                getShipmentStatus()
            }
        }
    }

    private val exceptionHandler = ShipmentExceptionHandler(CoroutineExceptionHandler)


    /**
     * If PushNotificationManager.getInstance() returns null, nothing is registered. Calling off()
     * with no arguments drops every listener on the shared socket, not just earlier ones from this
     * ViewModel, before onTripDetail is bound.
     */
    internal fun connectToShipmentSocket(tripId: String) {
        val pushNotificationManager = PushNotificationManager.getInstance()
        pushNotificationManager?.let { push ->
            val namespace = String.format("'%s'", tripId)
            val socket = push.socket
            socket.off()
            socket.on(namespace, onTripDetail)
        }
    }


    // The phone number must have exactly seven digits.
    internal fun validateForm(shipmentForm: ShipmentForm): Boolean =
        shipmentForm.name.isNotEmpty() && shipmentForm.phoneNumber.isNotEmpty() && shipmentForm.phoneNumber.length == 7

    /**
     * Each event type touches exactly one target: a form field through copy, a focus flag, or, for
     * FormInit, the whole form. An event matching none of the branches is ignored.
     */
    fun onFormChanged(event: ShipmentFormEvent) {
        if (event is ShipmentFormEvent.NameChanged) {
            // The receiver name is written to the CurrentTrip singleton before the form, so the
            // two hold the same name after every NameChanged event.
            CurrentTrip.getInstance().setReceiverName(event.name)
            _shipmentFormState.update { currentState ->
                currentState.copy(name = event.name)
            }
        } else if (event is ShipmentFormEvent.PickUpInstructionsFocusChanged) {
            pickUpInstructionsFocused.update { event.focus }
        } else if (event is ShipmentFormEvent.PackageDescriptionFocusChanged) {
            packageDescriptionFocused.update {
                event.focus
            }
        } else if (event is ShipmentFormEvent.PickUpInstructionsChanged) {
            _shipmentFormState.update { currentState ->
                currentState.copy(senderInstructions = event.instructions)
            }
        } else if (event is ShipmentFormEvent.PhoneNumberChanged) {
            _shipmentFormState.update { currentState ->
                currentState.copy(phoneNumber = event.phoneNumber)
            }

        } else if (event is ShipmentFormEvent.DestinationInstructionsFocusChanged) {
            destinationInstructionsFocused.update { event.focus }
        } else if (event is ShipmentFormEvent.DestinationInstructionsChanged) {
            _shipmentFormState.update { currentState ->
                currentState.copy(recipientInstructions = event.instructions)
            }
        } else if (event is ShipmentFormEvent.PhoneNumberPrefixChanged) {
            _shipmentFormState.update { currentState ->
                currentState.copy(phoneNumberPrefix = event.prefix)
            }
        } else if (event is ShipmentFormEvent.ShipmentTypeChanged) {
            _shipmentFormState.update { currentState ->
                currentState.copy(shipmentType = event.shipmentType)
            }
        } else if (event is ShipmentFormEvent.ChangedWhoPais) {
            _shipmentFormState.update { currentState ->
                currentState.copy(whoPais = event.whoPais)
            }
        } else if (event is ShipmentFormEvent.PackageDescriptionChanged) {
            _shipmentFormState.update { currentState ->
                currentState.copy(packageDescription = event.description)
            }
        } else if (event is ShipmentFormEvent.PackageImageChanged) {
            // Path and URI are stored together in one update, so collectors never see a new path
            // paired with the old URI.
            _shipmentFormState.update { currentState ->
                currentState.copy(
                    packageImagePath = event.path
                    , packageImageUri = event.uri
                )
            }
            // The upload starts as soon as the image changes, and its returned Job is not kept
            // here.
            uploadPicture(event.path)
        } else if (event is ShipmentFormEvent.FormInit) {
            // Replaces the entire form, discarding any fields set earlier.
            _shipmentFormState.update { event.shipmentForm }
        } else if (event is ShipmentFormEvent.PaymentTypeChanged) {
            // Several event fields land under different names: instantDebitPaymentId goes to
            // directDebitTransaction, userCash to userCashAmount and wallet to walletAmount.
            // whoPais is also set here, as in ChangedWhoPais.
            _shipmentFormState.update { currentState ->
                currentState.copy(
                    whoPais = event.whoPais,
                    tripAmount = event.amount,
                    trueAmount = event.trueAmount,
                    estWallet = event.estWallet,
                    paymentType = event.paymentType,
                    isPagoMovilAuto = event.isPagoMovilAuto,
                    credicardPaymentId = event.credicardPaymentId,
                    yunoTransaction = event.yunoTransaction,
                    directDebitTransaction = event.instantDebitPaymentId,
                    userCashAmount = event.userCash,
                    walletAmount = event.wallet,
                    bankTransactionId = event.bankTransactionId
                )
            }
        }
    }


    fun createShipmentFunc() {
        // A call while the flag is true returns at once, so only one creation runs until something
        // sets the flag back to false.
        if (isShipmentCreationActive.value) return
        isShipmentCreationActive.update { true }
        viewModelScope.launch {
            // The form is read once, when the coroutine starts, so later edits do not change the
            // request that is already sent. launchIn(this) makes the collection a child of this
            // launch.
            shipmentUseCase.createShipment(shipmentFormState.value).onEach(
                CreateShipmentResultHandler(this@ShipmentViewModel)::invoke
            ).launchIn(this)
        }
    }


    fun Bitmap.toBase64(): String {
        val outputStream = ByteArrayOutputStream()
        // The quality depends on the bitmap's in-memory size, not its file size. A 4000×3000
        // ARGB_8888 bitmap is 48,000,000 bytes, which is over 10,000,000 but not over 50,000,000,
        // so it gets 50.
        this.compress(
            Bitmap.CompressFormat.PNG,
            if (this.byteCount > 50000000) {
                30
            } else if (this.byteCount > 10000000) {
                50
            } else {
                100
            },
            outputStream
        )
        val bytes = outputStream.toByteArray()
        // Builds a data URI. Base64.DEFAULT inserts line breaks into long output, and they stay in
        // the returned string.
        return "data:image/png;base64," + Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    fun uploadPicture(path: String): Job {
        // Runs on the IO dispatcher. An uncaught failure in this root coroutine goes to
        // exceptionHandler instead of crashing the scope. The Job is returned so a caller can
        // cancel or await the upload.
        return viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // UploadingPicture is published before the use case is called, so the screen shows
            // progress even if the upload flow fails straight away.
            _uiState.update { ShipmentSummaryUiState.UploadingPicture }
            shipmentUseCase.uploadShipmentPicture(path)
                .onEach(UploadPictureStateHandler(this@ShipmentViewModel)::handle)
                .launchIn(this)
        }
    }

    /**
     * The Job is returned as the value of the expression body. The socket listener calls this on
     * each trip update, so several fetches can overlap.
     */
    fun getShipmentStatus() = viewModelScope.launch {
        shipmentUseCase.getShipmentStatus().onEach(
            ShipmentStatusHandler(this@ShipmentViewModel)::invoke
        ).launchIn(this)
    }

    fun cancelTrip(tripId: String) = viewModelScope.launch {
        // Unlike the other actions, this collects inline inside the launched coroutine rather than
        // through launchIn.
        shipmentUseCase.cancelShipment(tripId)
            .collect(CancelTripCollector(this@ShipmentViewModel))
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the push manager's connection when the ViewModel is destroyed, which also stops
        // events from reaching onTripDetail.
        PushNotificationManager.getInstance().disconnect()
    }

    fun closeRequestDialog() {
        // StateFlow skips values equal to the current one. Calling this twice in a row therefore
        // emits the singleton object only once.
        _uiState.update { ShipmentSummaryUiState.CloseRequestTripDialog }
    }

    fun openRequestAgainDialog() {
        _uiState.update { ShipmentSummaryUiState.OpenRequestAgainDialog }
    }

    /**
     * The object members are singletons, so re-setting one that is already current emits nothing.
     * The class members always emit, because each instance is new.
     */
    sealed interface ShipmentSummaryUiState {
        object Idle : ShipmentSummaryUiState
        class OpenRequestTripDialog(val tripId: String) : ShipmentSummaryUiState
        object CloseRequestTripDialog : ShipmentSummaryUiState
        object OpenRequestAgainDialog : ShipmentSummaryUiState
        class ErrorFromCode(val code: Int) : ShipmentSummaryUiState
        class Error(val msg: String) : ShipmentSummaryUiState
        class NavigateToTripFragment(val tripId: String) : ShipmentSummaryUiState
        object ErrorUploaded : ShipmentSummaryUiState
        object UploadingPicture : ShipmentSummaryUiState
        object SuccessUploaded : ShipmentSummaryUiState
        class ScheduledShipmentCreated(val msg: String) : ShipmentSummaryUiState
    }

    /**
     * These are data classes, so equality is by value. Two Error(404) values set one after another
     * reach collectors only once.
     */
    sealed class CancelShipmentUiState {
        data class Success(val cancelShipmentResponse: CancelShipmentResponse) :
            CancelShipmentUiState()

        data class Error(val errorCode: Int) : CancelShipmentUiState()
        data class Exception(val exception: Throwable) : CancelShipmentUiState()
    }
}
