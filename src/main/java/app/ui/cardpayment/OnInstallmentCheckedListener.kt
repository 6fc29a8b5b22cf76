/*
 * Reports each change in an installment row's checked state.
 */
package app.ui.cardpayment

interface OnInstallmentCheckedListener {

    fun onCheckedChanged(view : InstallmentOptionView, checked : Boolean)
}
