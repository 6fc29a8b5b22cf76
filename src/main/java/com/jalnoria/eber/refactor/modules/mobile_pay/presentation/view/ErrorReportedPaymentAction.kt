package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse

internal class ErrorReportedPaymentAction(
    private val alertBottomSheet: SingleButtonDialog,
    private val dialog: MobilePaymentDialog
) : (SingleButtonDialog) -> Unit {
    /**
     * The sheet passed in is ignored; the captured alertBottomSheet is dismissed instead.
     */
    override fun invoke(it: SingleButtonDialog) {
        alertBottomSheet.dismiss()
        // The pending transaction is rebuilt only from values stored in preferenceHelper, so
        // verification uses whatever was last persisted there.
        dialog.viewModel.verifyPaymentPagoAuto(
            GetUserSettingDetailResponse(
                setting = GetUserSettingDetailResponse.UserSetting(
                    pendingBankTransaction = GetUserSettingDetailResponse.UserSetting.PendingBankTransaction(
                        bankReference = dialog.preferenceHelper.bankReference,
                        bankTransactionId = dialog.preferenceHelper.bankTransactionId,
                        bankServiceReference = dialog.preferenceHelper.bankServiceReference,
                        bankServiceId = dialog.preferenceHelper.bankServiceId,
                        bankTransactionAmount = dialog.preferenceHelper.bankTransactionAmount,
                        serviceRequestQuota = dialog.preferenceHelper.serviceRequestQuota,
                        bankEstablishment = dialog.preferenceHelper.bankEstablishment
                    )
                )
            )
        )
    }
}
