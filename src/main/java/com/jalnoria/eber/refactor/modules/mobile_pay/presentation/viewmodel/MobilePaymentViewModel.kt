/*
 * Drives a mobile-payment screen. Field edits arrive through onFormChanged, are folded into an
 * immutable form copy, and are re-checked so that valid can gate submission. verifyPayment and
 * verifyPaymentPagoAuto both send the current form to the verify use case and turn each emitted
 * DataState into an Event on uiState. The automatic path fills the form from a pending bank
 * transaction, which getUserSettingDetail reports through uiState. getBankAccountUseCase is
 * lateinit, so it must be assigned before getBankData runs.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse
import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccount
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccountForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.GetUserSettingDetailForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobileFormEvent
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobilePaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.SkipAutomaticPaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetBankAccountUseCase
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetUserSettingDetailUseCase
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.SkipAutomaticPaymentUseCase
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.VerifyPaymentUseCase
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.Event
import com.jalnoria.eber.refactor.utils.ValidationResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MobilePaymentViewModel(
    private val verifyPaymentUseCase: VerifyPaymentUseCase,
    private val getUserSettingDetailUseCase: GetUserSettingDetailUseCase,
    private val skipAutomaticPaymentUseCase: SkipAutomaticPaymentUseCase
) : ViewModel() {
    /**
     * Read only by checkForm, where it is the amount verdict while no amount has been entered:
     * true lets a null amount pass.
     */
    var isRecharge = false
    /**
     * Replaced through copy on every change. The verify methods also write retry, telefono and
     * rechargeType into it, and those values stay in place for later checks and submissions.
     */
    var form: MobilePaymentForm = MobilePaymentForm()
    val valid = MutableLiveData<Boolean>()
    val uiState = MutableLiveData<Event<MobilePaymentUiState>>()
    val bankAccountData = MutableLiveData<BankAccount>()
    val bankSelected = MutableLiveData<Event<Boolean>>()
    private val bankAccountForm = BankAccountForm()
    /**
     * Kept across calls, so each call copies in only its new fields and every other field keeps
     * its earlier value.
     */
    private var formGetUserSettingDetail = GetUserSettingDetailForm()
    /**
     * Accessing it before assignment throws UninitializedPropertyAccessException, so getBankData
     * fails until a caller sets it.
     */
    lateinit var getBankAccountUseCase: GetBankAccountUseCase
    private var skipAutomaticPaymentForm = SkipAutomaticPaymentForm()

    /**
     * Publishes true only when all six checks pass: bank name and code set, phone number set,
     * prefix set, a reference of exactly 4 characters, and a date.
     */
    fun checkForm() {
        val bank = ValidationResult(form.bankName.isNotEmpty() && form.bankCode.isNotEmpty())
        val phoneNumber = ValidationResult(form.phoneNumber.isNotEmpty())
        val phonePrefix = ValidationResult(form.phonePrefix.isNotEmpty())
        // The reference check also needs the prefix, so an empty prefix fails two of the checks.
        val reference = ValidationResult(form.phonePrefix.isNotEmpty() && form.reference.length == 4)
        val date = ValidationResult(form.date.isNotEmpty())
        // With no amount entered, the verdict comes from isRecharge: a null amount with isRecharge
        // false makes the form invalid.
        var amount = ValidationResult(isRecharge)
        if (form.amount != null) {
            // Once an amount is present, it must be positive whatever isRecharge says: 0 fails and
            // 10 passes.
            amount = ValidationResult(form.amount!! > 0)
        }
        // A single failing entry makes the published value false.
        valid.value = listOf(bank, phoneNumber, phonePrefix, reference, date, amount)
            .all { it.success }
    }

    fun getBankData() {
        viewModelScope.launch {
            // Only Success updates bankAccountData. Every error branch is empty, so observers keep
            // the last value they saw.
            getBankAccountUseCase.invoke(bankAccountForm)
                .collect { dataState ->
                    when (dataState) {
                        is DataState.Success -> {
                            bankAccountData.value = dataState.data.data
                        }

                        is DataState.Error -> {

                        }

                        is DataState.ErrorCode -> {

                        }

                        is DataState.OtherError -> {

                        }
                        else -> {}
                    }
                }
        }
    }

    fun getUserSettingDetail(appVersion: String, deviceType: String) {
        viewModelScope.launch {
            // The version and device type are stored in the kept form before the request, so a
            // later call reuses them unless it overrides them.
            formGetUserSettingDetail =
                formGetUserSettingDetail.copy(appVersion = appVersion, deviceType = deviceType)
            getUserSettingDetailUseCase.invoke(formGetUserSettingDetail)
                .collect { dataState ->
                    when (dataState) {
                        is DataState.Success -> {
                            // The !! throws inside the coroutine if the response carries a null
                            // success flag.
                            if (dataState.data.success!!) {
                                // The dialog state is published only when a pending transaction
                                // with an id exists. Otherwise nothing reaches uiState.
                                if (dataState.data.userSetting?.pendingBankTransaction?.id != null) {
                                    uiState.value =
                                        Event(MobilePaymentUiState.SuccessOpenDialogPushPaymentMobileAuto(dataState.data))
                                }
                            }
                        }

                        is DataState.Error -> {

                        }

                        is DataState.ErrorCode -> {

                        }

                        is DataState.OtherError -> {

                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Every branch swaps in a new form copy, and checkForm then runs once, so valid always
     * reflects the latest edit.
     */
    fun onFormChanged(event: MobileFormEvent) {
        when (event) {
            is MobileFormEvent.PhoneChanged -> {
                form = form.copy(phoneNumber = event.phone)
            }

            is MobileFormEvent.BankChanged -> {
                form = form.copy(
                    bankName = event.bankName,
                    bankCode = event.bankCode
                )
                // Choosing a bank also signals bankSelected, separately from the validation
                // result.
                bankSelected.value = Event(true)
            }

            is MobileFormEvent.PhonePrefixChanged -> {
                form = form.copy(phonePrefix = event.prefix)
            }

            is MobileFormEvent.ReferenceChanged -> {
                form = form.copy(reference = event.reference)
            }

            is MobileFormEvent.AmountChanged -> {
                form = form.copy(amount = event.amount)
            }

            is MobileFormEvent.DateChanged -> {
                form = form.copy(date = event.date)
            }
        }
        checkForm()
    }

    /**
     * Returns the Job so the caller can wait on it or cancel it. Every outcome is ignored, so
     * nothing is published to uiState.
     */
    fun skipAutomaticPayment(bankTransactionId: String): Job =
        viewModelScope.launch {
            skipAutomaticPaymentForm =
                skipAutomaticPaymentForm.copy(bankTransactionId = bankTransactionId)
            skipAutomaticPaymentUseCase.invoke(skipAutomaticPaymentForm)
                .collect { dataState ->
                    when (dataState) {
                        is DataState.Success -> {

                        }

                        is DataState.Error -> {

                        }

                        is DataState.ErrorCode -> {

                        }

                        is DataState.OtherError -> {

                        }
                        else -> {}
                    }
                }
        }

    fun verifyPayment(retry: Boolean = false): Job =
        viewModelScope.launch {
            // Loading is published before the request, so observers see it even when no later
            // state follows.
            uiState.value = Event(MobilePaymentUiState.Loading)
            form = form.copy(
                retry = retry,
                telefono = form.phonePrefix.removePrefix("0") + form.phoneNumber,
                rechargeType = 1
            )
            verifyPaymentUseCase.invoke(form).collect { dataState ->
                when (dataState) {
                    is DataState.Success -> {
                        // A Success whose success flag is false publishes nothing, so Loading
                        // stays the last state.
                        if (dataState.data.success) {
                            uiState.value =
                                Event(MobilePaymentUiState.Success(dataState.data))
                        }
                    }

                    is DataState.ErrorCode -> {
                        uiState.value = Event(
                            when (dataState.code.toInt()) {
                                NOT_VALID -> {
                                    MobilePaymentUiState.NotValid
                                }

                                RETRY_CODE -> {
                                    MobilePaymentUiState.Retrying
                                }

                                else -> {
                                    MobilePaymentUiState.AlreadyUse
                                }
                            }
                        )
                    }

                    is DataState.Error -> {
                        uiState.value =
                            Event(MobilePaymentUiState.ErrorReportedPaymentMobileAuto)
                    }

                    is DataState.OtherError -> {
                        // The error text from OtherError is passed on unchanged as the
                        // AmountNotEnough payload.
                        uiState.value = Event(MobilePaymentUiState.AmountNotEnough(dataState.error))
                    }
                    else -> {}
                }
            }
        }

    fun verifyPaymentPagoAuto(data: GetUserSettingDetailResponse): Job =
        viewModelScope.launch {
            uiState.value = Event(MobilePaymentUiState.Loading)
            // Without a pending transaction the form is sent as it stands. With one, each !!
            // throws if that field is null, and the coroutine fails before any request.
            data.userSetting?.pendingBankTransaction?.let { pendingBankTransaction ->
                form = form.copy(
                    bankCode = pendingBankTransaction.bank!!,
                    date = pendingBankTransaction.date!!,
                    reference = pendingBankTransaction.reference!!,
                    retry = false,
                    telefono = pendingBankTransaction.phone!!,
                    rechargeType = 2
                )
            }
            // The user-entered phonePrefix and phoneNumber stay in the form, but telefono is taken
            // straight from the transaction, without the prefix handling used by verifyPayment.
            verifyPaymentUseCase.invoke(form).collect { dataState ->
                when (dataState) {
                    is DataState.Success -> {
                        if (dataState.data.success) {
                            uiState.value =
                                Event(MobilePaymentUiState.SuccessGoToMapFragment(dataState.data))
                        } else {
                            uiState.value = Event(
                                when (dataState.data.errorCode) {
                                    NOT_VALID,
                                    WARNING_REPORTED_PAYMENT_MOBILE_AUTO -> {
                                        MobilePaymentUiState.WarningReportedPaymentMobileAuto
                                    }

                                    else -> {
                                        MobilePaymentUiState.ErrorReportedPaymentMobileAuto
                                    }
                                }
                            )
                        }
                    }

                    is DataState.ErrorCode,
                    is DataState.Error,
                    is DataState.OtherError -> {
                        // Every failure type from the use case collapses into the same error
                        // state, unlike verifyPayment, which tells codes apart.
                        uiState.value =
                            Event(MobilePaymentUiState.ErrorReportedPaymentMobileAuto)
                    }
                    else -> {}
                }
            }
        }

    /**
     * The full set of states posted to uiState. Success carries the manual-verify response,
     * SuccessGoToMapFragment carries the automatic one, and SuccessOpenDialogPushPaymentMobileAuto
     * carries the settings response that verifyPaymentPagoAuto later takes as input.
     */
    sealed class MobilePaymentUiState {
        class SuccessGoToMapFragment(
            val data: AddWalletWithPagoMovilResponse
        ) : MobilePaymentUiState()

        class Success(val data: AddWalletWithPagoMovilResponse) : MobilePaymentUiState()
        class SuccessOpenDialogPushPaymentMobileAuto(val data: GetUserSettingDetailResponse) :
            MobilePaymentUiState()

        object NotValid : MobilePaymentUiState()
        object Retrying : MobilePaymentUiState()
        object AlreadyUse : MobilePaymentUiState()
        class AmountNotEnough(val data: String) : MobilePaymentUiState()
        object Loading : MobilePaymentUiState()

        object WarningReportedPaymentMobileAuto : MobilePaymentUiState()
        object ErrorReportedPaymentMobileAuto : MobilePaymentUiState()
    }


    /**
     * Numeric error codes compared against ErrorCode codes in verifyPayment and against the
     * response errorCode in verifyPaymentPagoAuto.
     */
    companion object {
        const val NOT_VALID = 705
        const val RETRY_CODE = 706
        const val NOT_ENOUGH = 707
        const val WARNING_REPORTED_PAYMENT_MOBILE_AUTO = 714
    }
}
