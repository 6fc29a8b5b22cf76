/*
 * Handles the button on an error alert: it closes the alert and asks the dialog's view model to
 * verify the automated payment again, passing a pending bank transaction rebuilt from saved
 * preferences.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse

internal class ErrorReportedPaymentAction(
    private val alertBottomSheet: SingleButtonDialog,
    private val dialog: MobilePaymentDialog
) : (SingleButtonDialog) -> Unit {
    /**
     * The dialog passed to the callback is not used; the alertBottomSheet given at construction is
     * the one dismissed.
     */
    override fun invoke(it: SingleButtonDialog) {
        alertBottomSheet.dismiss()
        // The response is built locally rather than fetched, and only pendingBankTransaction is
        // filled. Each field is read from preferenceHelper at click time, so it holds whatever was
        // stored last.
        dialog.viewModel.verifyPaymentPagoAuto(
            GetUserSettingDetailResponse(
                userSetting = GetUserSettingDetailResponse.UserSetting(
                    pendingBankTransaction = GetUserSettingDetailResponse.UserSetting.PendingBankTransaction(
                        id = dialog.preferenceHelper.bankTransactionId,
                        phone = dialog.preferenceHelper.pagoMovilPhone,
                        date = dialog.preferenceHelper.pagoMovilDate,
                        reference = dialog.preferenceHelper.bankReference,
                        bank = dialog.preferenceHelper.bankEstablishment,
                        amountBs = dialog.preferenceHelper.bankTransactionAmount,
                        hour = dialog.preferenceHelper.pagoMovilTime
                    )
                )
            )
        )
    }
}
