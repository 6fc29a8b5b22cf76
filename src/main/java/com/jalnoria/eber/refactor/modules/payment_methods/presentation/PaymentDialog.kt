/*
 * Shows the trip's payment options and turns the user's pick into either a navigation to a
 * follow-up payment screen or an activity result. setUpPaymentMethods builds the options and
 * filters them by trip type, city and shipment flags, scheduling and change-payment mode, then
 * hands the list to PaymentMethodsAdapter. Each option's callback stores a numeric code in
 * paymentMode, may store an amount with setTotal, and marks the option in the adapter. The accept
 * button passes paymentMode to onClickAcceptButton, which routes by code. Amounts come from the
 * activity-scoped view model, the CurrentTrip singleton and PreferenceHelper, with IGTF
 * percentages added on top.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jalnoria.eber.PaymentActivity
import com.jalnoria.eber.components.PagoMovilDetailDialog
import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.fragments.BaseBindingBottomSheet
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.City
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.OptionsStates
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.PaymentMethod
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.TripEstimateForm
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.adapter.PaymentMethodsAdapter
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.shipments.WhosPayingDialog
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel.PaymentMethodViewModel
import com.jalnoria.eber.refactor.utils.toTDC
import com.jalnoria.eber.refactor.utils.toUpper
import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper
import com.jalnoria.eber.refactor.utils.customviews.CredicardAllowedBanksBottomSheet
import com.jalnoria.eber.refactor.utils.dialog.NotifyDialog
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog
import com.obtafen.lukasdk.Luka
import com.ridery.R
import app.ui.binding.PaymentDialogFragmentBinding
import app.util.AppUtils
import app.util.CurrencyFormatter
import app.util.PreferenceHelper
import app.payment.models2.EnrollmentSession
import app.payment.models2.PaymentManager
import app.payment.models2.TokenizedCard
import java.math.BigDecimal
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Receives the adapter's callbacks through the overrides below. onSelected refreshes the accept
 * label, onAddNewCard and onAddNewYunoCard start card registration, and onReloadWallet opens
 * PaymentActivity.
 */
class PaymentDialog : Hilt_PaymentDialog(),
    PaymentMethodsAdapter.OnPaymentMethodSelectedListener {

    /**
     * Injected through its setter. Only onReloadWallet uses it, to log the tap.
     */
    @set:Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException, for example from a dialog callback that fires after the view is gone.
     */
    internal val binding: PaymentDialogFragmentBinding get() = _binding!!
    private var _binding: PaymentDialogFragmentBinding? = null
    private val currencyHelper: CurrencyFormatter by lazy { CurrencyFormatter.getInstance(requireContext()) }
    /**
     * Scoped to the host activity, so this fragment shares the instance and its LiveData with the
     * activity and with any of its other fragments that ask for it the same way.
     */
    internal val viewModel: PaymentMethodViewModel by activityViewModels()

    /**
     * These lazy values copy view-model fields on first read and never refresh. The view model
     * must therefore be filled before the options are built, and a later change there is not seen
     * here.
     */
    val isFromMapFragment: Boolean by lazy { viewModel.isFromMapFragment }
    val isHide: Boolean by lazy { viewModel.isHide }
    val estimatedFareTotal: Double by lazy { viewModel.estTotal }
    val isPaymentWallet: Boolean by lazy { viewModel.isPaymentWallet }
    val tripType: Int by lazy { viewModel.tripType }
    val corporateDetail: Boolean by lazy { viewModel.corporateDetail }
    val isSchedule: Boolean by lazy { viewModel.isSchedule }
    /**
     * A separate mutable copy. The card-result observer appends newly added cards to it, and the
     * Luka and Yuno checks in onClickAcceptButton read whether it is empty.
     */
    val allCreditCards: MutableList<TDC> by lazy { viewModel.allCreditCards.toMutableList() }
    val cityDetail: City by lazy { viewModel.cityDetail }
    val isChangePaymentMode: Boolean by lazy { viewModel.isChangePaymentMode }

    /**
     * Callback interface for payment selection events.
     */
    interface PaymentDialogListener {
        /**
         * Called when a payment method is selected.
         *
         * @param paymentMode The selected payment mode identifier
         * @param isWallet Whether the payment is from wallet
         * @param payCash Cash payment indicator
         * @param isPagoMovilAuto Whether Pago Movil auto mode is selected
         */
        fun onPaymentSelected(paymentMode: Int, isWallet: Boolean, payCash: Int, isPagoMovilAuto: Boolean)
    }

    /**
     * Assigned only at the end of setUpPaymentMethods. The IGTF helpers and the option callbacks
     * read adapter.isMultiPaymentEnabled, so calling them earlier throws
     * UninitializedPropertyAccessException. onResume checks isInitialized before touching it.
     */
    internal lateinit var adapter: PaymentMethodsAdapter

    /**
     * Index of the last tapped option among those that record it: Yuno, debit card, Zelle Ubii,
     * Pago Movil, cash and instant debit. It is forwarded to the follow-up screens and to card
     * registration. The wallet, corporate, Luka, Zelle and POS options leave it unchanged, and it
     * starts at 0.
     */
    private var position = 0
    private var amount = 0.0
    /**
     * Sent as the userPayCash extra of the generic result. Most option callbacks reset it to 0,
     * while the Pago Movil callback and the non-shipment cash callback leave it untouched.
     */
    internal var userPayCash = 0
    private lateinit var notifyDialog: NotifyDialog

    /**
     * -1 means nothing chosen yet, and accept then asks the user to pick. Single and multipayment
     * codes come in pairs: cash 1/6, Pago Movil 4/9, Luka card 11/12, Zelle 3/8, Zelle Ubii
     * 13/14, POS 15/16, debit card 17/18, Yuno 19/20, instant debit 21/22. Wallet covering the
     * whole fare is 5 and corporate is 10.
     */
    internal var paymentMode = -1

    /**
     * Current Trip instance for managing trip-related data including corporate details.
     */
    internal val currentTrip = CurrentTrip.getInstance()

    /**
     * Custom dialog for displaying Pago Movil payment details.
     */
    private var customPagoMovilPaymentDetailDialog: PagoMovilDetailDialog? = null

    /**
     * Flag indicating whether Pago Movil automated mode is selected.
     */
    internal var isPagoMovilAutomatedSelected: Boolean = false

    /**
     * Simple dialog instance for payment-related dialogs.
     */
    lateinit var paymentDetailDialog: SimpleDialog

    /**
     * Total payment amount for the current transaction.
     */
    private var total = 0.0

    /**
     * Available wallet balance for payment.
     */
    private var wallet = 0.0

    private var valid = false

    /**
     * Source of the wallet balance used by getDifference and by the multipayment branch of
     * getTotalWithIgtfCalculation. It is read separately from the wallet field that the option
     * checks compare against.
     */
    internal val preferenceHelper by lazy { PreferenceHelper.getInstance(requireContext()) }

    /**
     * Handles the estimate requested in change-payment mode by
     * openCustomPagoMovilPaymentDetailDialog. Loading shows the loading indicator, success opens
     * the Pago Movil screen with the fresh bolivar fare, and an error only hides the indicator.
     */
    private fun initTripEstimateObserver() {
        // The observer is tied to this fragment's lifecycle, not the view's, and is registered once
        // in onCreate. Only content not yet handled is acted on.
        viewModel.tripEstimateResult.observe(this) { event ->
            event.contentIfNotHandled?.let { result ->
                when (result) {
                    is PaymentMethodViewModel.TripEstimateResult.Loading -> {
                        AppUtils.showLoading(requireContext(), "", false, null)
                    }
                    is PaymentMethodViewModel.TripEstimateResult.Success -> {
                        AppUtils.hideLoading()
                        // In multipayment the bolivar fare is the part left after the wallet.
                        // Otherwise it is the response's tripEstimate.
                        val bolivaresFare = if (adapter.isMultiPaymentEnabled)
                            result.response.estimatedBolivaresFareAfterWallet
                        else
                            result.response.tripEstimate

                        val estimatedBolivaresFare = decimal(bolivaresFare)
                        // Reference total sent along with the text: the full CurrentTrip total
                        // plus Pago Movil IGTF, taken on the after-wallet part in multipayment or
                        // on the whole total otherwise. With total 10, after-wallet 4 and rate 3,
                        // that is 10 + 4*3/100 = 10.12 in multipayment and 10.3 otherwise.
                        val bolivaresTotalIgtf = if (adapter.isMultiPaymentEnabled) CurrentTrip.getInstance().estimatedFareTotal + (CurrentTrip.getInstance().estimatedFareAfterWallet * currentTrip.pagoAutoIgtf) / 100
                        else CurrentTrip.getInstance().estimatedFareTotal + (CurrentTrip.getInstance().estimatedFareTotal * currentTrip.pagoAutoIgtf) / 100

                        // decimal() has no grouping, so the replace only turns a decimal comma
                        // into a period. 1234.5 ends up as "Bs. 1234.50".
                        val bolivaresFareFormated = "Bs. " + estimatedBolivaresFare.replace(
                            ",", "."
                        )
                        // Same destination and argument order as the non-change path in
                        // openCustomPagoMovilPaymentDetailDialog, except that the bolivar text
                        // comes from the estimate response.
                        val action = PaymentDialogDirections.actionPaymentDialogToMobilePaymentDialog(position, bolivaresFareFormated, isFromMapFragment, adapter.isMultiPaymentEnabled, bolivaresTotalIgtf.toFloat(), false, "")
                        findNavController().navigate(action)
                    }
                    is PaymentMethodViewModel.TripEstimateResult.Error -> {
                        AppUtils.hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Routes the chosen code through the checks in a fixed order. Each branch that opens another
     * screen returns, and any code no branch claims reaches the generic result at the bottom. That
     * covers wallet 5, corporate 10, Zelle 3/8, Luka 11/12 once a card exists, POS 15/16, and Pago
     * Movil 4/9 when the dialog was neither opened from the map nor in change-payment mode.
     */
    private fun onClickAcceptButton(selectedPaymentMode: Int) {
        if (selectedPaymentMode == 4 || selectedPaymentMode == 9) {
            if (isFromMapFragment || viewModel.isChangePaymentMode) {
                // Uses this.position, which the Pago Movil option stored when it was tapped.
                openCustomPagoMovilPaymentDetailDialog(this.position)
                return
            }
        }

        if (selectedPaymentMode == 11 || selectedPaymentMode == 12) {
            // Luka asks for registration only when CurrentTrip has no chosen card and the local
            // list is empty. Accepting the prompt calls onAddNewCard, whose outcome arrives
            // through cardSelectionResult.
            if (currentTrip.selectedCard.isNullOrEmpty() && allCreditCards.isEmpty()) {
                val msgCredicardRegister = getString(R.string.msg_register_card)
                val msgSubtitleCredicard = getString(R.string.text_register_2)
                val dialog = SimpleDialog(
                    title = msgCredicardRegister,
                    subtitle = "",
                    acceptMessage = msgSubtitleCredicard,
                    acceptCallback = { onAddNewCard(position) })
                dialog.show(childFragmentManager, null)
                return
            }
        }

        if (selectedPaymentMode == 19 || selectedPaymentMode == 20) {
            // Yuno checks only the local list, not CurrentTrip.selectedCard. The prompt's accept
            // starts onAddNewYunoCard with the current position.
            if (allCreditCards.isEmpty()) {
                val msgCredicardRegister = getString(R.string.msg_register_card)
                val msgSubtitleCredicard = getString(R.string.text_register_2)
                val dialog = SimpleDialog(
                    title = msgCredicardRegister,
                    subtitle = "",
                    acceptMessage = msgSubtitleCredicard,
                    acceptCallback = { onAddNewYunoCard(position) })
                dialog.show(childFragmentManager, null)
                return
            }
        }

        // Yuno is charged against the default card through the SDK's checkout, for the amount
        // computed the same way as when the option was selected. The activity finishes with
        // RESULT_OK only from the checkout's result (1007); a lookup error just shows a toast and
        // keeps the dialog open.
        if (selectedPaymentMode == 19 || selectedPaymentMode == 20) {
            // onError below hides this indicator; onResponse does not.
            AppUtils.showLoading(
                requireContext(),
                resources.getString(R.string.msg_loading),
                false,
                null
            )
            PaymentManager.getDefaultPaymentMethod(object :
                PaymentManager.DefaultCardCallback {

                override fun onResponse(card: TokenizedCard) {
                    // Same formula as the Yuno option's dialog. In multipayment, (fare 20 minus
                    // wallet 5) * 1.03 = 15.45 at a 3% rate. Otherwise it is the CurrentTrip total
                    // plus 3% of it, 20.6 for a total of 20.
                    val amount = if (adapter.isMultiPaymentEnabled) {
                        getIgtfCalculation(
                            estimatedFareTotal - getWallet(),
                            currentTrip.yunoIgtf
                        )
                    } else {
                        getTotalWithIgtfCalculationNew(currentTrip.yunoIgtf)
                    }

                    PaymentManager.getCheckout(
                        card.country,
                        amount,
                        CheckoutResponseCallback(this@PaymentDialog, selectedPaymentMode, amount, card)
                    )
                }

                override fun onError(error: String) {
                    Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                    AppUtils.hideLoading()
                }
            })
            return
        }

        if (selectedPaymentMode == 13 || selectedPaymentMode == 14) {
            // This flag is true when no IGTF applies. Only the multipayment code 14 subtracts the
            // wallet before the rate is applied. Codes 3 and 8 from the Zelle option are not routed
            // here and end in the generic result.
            val noZelleUbiiIgtf = currentTrip.zelleUbiiIgtf == 0.0
            // Example with fare 20, wallet 5 and rate 3: code 14 gives 15 * 1.03 = 15.45 and code
            // 13 gives 20.6. With rate 0 they give 15 and 20.
            val estimatedCalculatedFareTotal = if (noZelleUbiiIgtf) {

                if (selectedPaymentMode == 14) {
                    estimatedFareTotal - wallet
                } else {
                    estimatedFareTotal
                }
            } else {
                if (selectedPaymentMode == 14)
                    getIgtfCalculation(
                        estimatedFareTotal - wallet,
                        currentTrip.zelleUbiiIgtf
                    )
                else {
                    getIgtfCalculation(estimatedFareTotal, currentTrip.zelleUbiiIgtf)
                }
            }
            // With a non-zero rate, totalAmount is the CurrentTrip total plus IGTF on the
            // after-wallet part or on the whole total. With no IGTF it comes from the view model's
            // estTotal instead of CurrentTrip.
            val totalFare = if (currentTrip.zelleUbiiIgtf != 0.0) {
                getTotalWithIgtfCalculationNew(currentTrip.zelleUbiiIgtf)
            } else {
                estimatedFareTotal
            }

            val action = PaymentDialogDirections.actionPaymentDialogToZellePaymentDialog(
                position = position,
                amount = estimatedCalculatedFareTotal.toFloat(),
                totalAmount = totalFare.toFloat(),
                igtfEnabled = currentTrip.zelleUbiiIgtf != 0.0,
                igtf = currentTrip.zelleUbiiIgtf.toFloat(),
                isFromMapFragment = isFromMapFragment,
                isWalletSelected = adapter.isMultiPaymentEnabled,
                isRecharge = false
            )
            findNavController().navigate(action)
            return
        }

        if (selectedPaymentMode == 17 || selectedPaymentMode == 18) {
            // The bank list sheet is built against the parent fragment; requireParentFragment
            // throws IllegalStateException if this dialog has none. Navigation to the debit card
            // screen happens only when the sheet's onContinue runs.
            val credicardBanksBottomSheet = CredicardAllowedBanksBottomSheet(requireParentFragment())
            credicardBanksBottomSheet.onContinue = Runnable {
                // Amounts are read when the user continues, not when the option was tapped, and no
                // IGTF is added. The bolivar fare goes as a two-decimal string with a period, and
                // the matching CurrentTrip fare as a float.
                val bolivaresFare = if (adapter.isMultiPaymentEnabled)
                    CurrentTrip.getInstance().estimatedBolivaresFareAfterWallet
                else
                    CurrentTrip.getInstance().estimatedBolivaresFareTotal

                val estimatedWallet = if (adapter.isMultiPaymentEnabled)
                    CurrentTrip.getInstance().estimatedFareAfterWallet
                else CurrentTrip.getInstance().estimatedFareTotal

                val estimatedBolivaresFare = decimal(bolivaresFare, 2).replace(",", ".")

                val action = PaymentDialogDirections.actionPaymentDialogToDebitCardFragment(position, estimatedBolivaresFare, isFromMapFragment, adapter.isMultiPaymentEnabled, estimatedWallet.toFloat(), false, isSchedule)
                findNavController().navigate(action)
            }
            credicardBanksBottomSheet.show()
            return
        }

        // The cash amount is the fare, less the wallet for code 6, with cash IGTF applied when the
        // rate is non-zero. With fare 20, wallet 5 and rate 3, code 6 sends 15.45 and code 1 sends
        // 20.6. With rate 0 they send 15 and 20.
        if (selectedPaymentMode == 1 || selectedPaymentMode == 6) {
            val estimatedCalculatedFareTotal = if (currentTrip.cashIgtf != 0.0) {
                val total = (if (selectedPaymentMode == 6) {
                    this.estimatedFareTotal - wallet
                } else {
                    this.estimatedFareTotal
                })
                getIgtfCalculation(total, currentTrip.cashIgtf)
            } else {
                if (selectedPaymentMode == 6) {
                    this.estimatedFareTotal - wallet
                } else {
                    this.estimatedFareTotal
                }
            }
            // This local shadows the estimatedFareTotal property, which is why the lines above
            // write this.estimatedFareTotal. It becomes the totalAmount argument.
            val estimatedFareTotal = if (currentTrip.cashIgtf != 0.0) {
                getTotalWithIgtfCalculationNew(currentTrip.cashIgtf)
            } else {
                this.estimatedFareTotal
            }
            val action = PaymentDialogDirections.actionPaymentDialogToCashFragment(
                position = this.position,
                amount = estimatedCalculatedFareTotal.toFloat(),
                igtf = currentTrip.cashIgtf.toFloat(),
                totalAmount = estimatedFareTotal.toFloat(),
                igtfEnabled = (currentTrip.cashIgtf != 0.0),
                walletEnabled = adapter.isMultiPaymentEnabled,
                fromMapFragment = isFromMapFragment
            )
            findNavController().navigate(action)
            return
        }

        // Same amount derivation as the debit card branch, but navigates at once, without the bank
        // list sheet.
        if (selectedPaymentMode == 21 || selectedPaymentMode == 22) {
            val bolivaresFare = if (adapter.isMultiPaymentEnabled)
                CurrentTrip.getInstance().estimatedBolivaresFareAfterWallet
            else
                CurrentTrip.getInstance().estimatedBolivaresFareTotal

            val estimatedWallet = if (adapter.isMultiPaymentEnabled)
                CurrentTrip.getInstance().estimatedFareAfterWallet
            else CurrentTrip.getInstance().estimatedFareTotal

            val estimatedBolivaresFare = decimal(bolivaresFare, 2).replace(",", ".")

            // Copies PreferenceHelper's current wallet into its saved-wallet slot just before
            // navigating. No other branch writes it.
            preferenceHelper.setSavedWallet(preferenceHelper.wallet)
            val action = PaymentDialogDirections.actionPaymentDialogToInstantDebitFormFragment(position, estimatedBolivaresFare, isFromMapFragment, adapter.isMultiPaymentEnabled, estimatedWallet.toFloat(), false, isSchedule)
            findNavController().navigate(action)
            return
        }

        // In the generic result, both amount and estTotal carry total, which holds whatever the
        // last setTotal call stored, or 0.0 if none did. The Pago Movil option never calls
        // setTotal, so a Pago Movil result carries the total left by any earlier option.
        val intent = Intent()
        intent.putExtra("isPaymentWallet", adapter.isMultiPaymentEnabled)
        intent.putExtra("paymentType", selectedPaymentMode)
        intent.putExtra("isFromMapFragment", isFromMapFragment)
        intent.putExtra("userPayCash", userPayCash)
        intent.putExtra("amount", total)
        intent.putExtra("estTotal", total)
        intent.putExtra("estWallet", preferenceHelper.estimatedWallet)
        // The host activity receives RESULT_OK with these extras once it finishes.
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * Opens the Pago Movil payment detail dialog.
     *
     * @param index Position of the selected payment method.
     */
    private fun openCustomPagoMovilPaymentDetailDialog(
        index: Int
    ) {
        // Outside change-payment mode the amounts come straight from CurrentTrip. In change mode a
        // new estimate is requested, and initTripEstimateObserver opens the same screen when it
        // arrives.
        if (!isChangePaymentMode) {
            val bolivarFare = if (adapter.isMultiPaymentEnabled)
                CurrentTrip.getInstance().estimatedBolivaresFareAfterWallet
            else CurrentTrip.getInstance().estimatedBolivaresFareTotal

            // Bolivar fare plus Pago Movil IGTF on that same fare, where the fare is the
            // after-wallet part in multipayment. 100 Bs at 3% gives 103, which is shown below as
            // "Bs. 103.00".
            val estimatedCalculatedBolivaresFare = decimal(
                bolivarFare + (
                        if (adapter.isMultiPaymentEnabled)
                            CurrentTrip.getInstance().estimatedBolivaresFareAfterWallet
                        else
                            CurrentTrip.getInstance().estimatedBolivaresFareTotal
                        ) * currentTrip.pagoAutoIgtf / 100
            )

            // Evaluates to the CurrentTrip total plus IGTF on the after-wallet part in
            // multipayment, or on the whole total otherwise. Total 10, after-wallet 4 and rate 3
            // give 10.12 or 10.3.
            val estimatedBolivaresCalculatedTotalFare =
                (if (adapter.isMultiPaymentEnabled)
                    CurrentTrip.getInstance().estimatedFareTotal
                else
                    CurrentTrip.getInstance().estimatedFareTotal) + ((if (adapter.isMultiPaymentEnabled)
                    CurrentTrip.getInstance().estimatedFareAfterWallet
                else CurrentTrip.getInstance().estimatedFareTotal) * currentTrip.pagoAutoIgtf) / 100

            val estimatedCalculatedBolivaresFareWithIgtf =
                "Bs. " + estimatedCalculatedBolivaresFare.replace(
                    ",",
                    "."
                )
            findNavController().navigate(
                PaymentDialogDirections.actionPaymentDialogToMobilePaymentDialog(
                    index,
                    estimatedCalculatedBolivaresFareWithIgtf,
                    isFromMapFragment,
                    adapter.isMultiPaymentEnabled,
                    estimatedBolivaresCalculatedTotalFare.toFloat(),
                    false,
                    ""
                )
            )
        } else {
            // Only the current paymentMode is sent. The Loading, Success and Error results are
            // handled by the observer registered in onCreate.
            viewModel.getTripEstimate(
                TripEstimateForm(
                    paymentMode = paymentMode
                )
            )
        }
    }

    /**
     * Selects POS without the driver check: code 16 in multipayment, 15 otherwise. Used in
     * change-payment mode and when the POS check succeeds in multipayment.
     */
    private fun setPosPaymentMode() {
        binding.accept.isEnabled = true
        isPagoMovilAutomatedSelected = false
        userPayCash = 0
        paymentMode = if (adapter.isMultiPaymentEnabled)
            16
        else
            15
    }

    /**
     * Sets up payment methods based on preferences and city allowances.
     */
    internal fun setUpPaymentMethods() {

        // Wallet option. Its balance is the wallet field at build time. onViewCreated builds the
        // list before reading the wallet, and onResume pushes the refreshed value through
        // adapter.updateWallet.
        val walletPaymentMethod =
            PaymentMethod(
                index = 0,
                name = resources.getString(R.string.km_in_favor),
                icon = R.drawable.ic_new_wallet,
                balance = wallet,
                infoColor = R.color.ridery_red,

                showReloadWallet = true,
            ) { index, state ->
                // for --> isMultiPaymentEnabled
                if (adapter.isMultiPaymentEnabled) {
                    // A tap while multipayment is on leaves multipayment and calls enableIndex(5),
                    // 5 being the corporate option's index. Accept stays disabled until another
                    // choice is made.
                    adapter.removeMultipayment()
                    adapter.enableIndex(5)
                    binding.accept.isEnabled = false
                    return@PaymentMethod
                }
                when {

                    // Tapping the already selected wallet unselects it and disables accept.
                    // paymentMode keeps its previous value, so only the disabled button blocks
                    // accepting.
                    state == OptionsStates.SELECTED -> {
                        adapter.selectPosition(index, state = OptionsStates.UNSELECTED)
                        adapter.enableIndex(5)
                        binding.accept.isEnabled = false
                    }

                    // These comparisons read the wallet field, while the shortfall message below
                    // uses getDifference, which reads PreferenceHelper's wallet.
                    getWallet() <= 0 -> {
                        adapter.selectPosition(
                            index,
                            error = getString(R.string.text_not_enough_balance),
                            state = OptionsStates.ERROR
                        )
                        binding.accept.isEnabled = false
                    }

                    // Wallet 25 and fare 20 land here: code 5, total 20, single selection.
                    getWallet() >= estimatedFareTotal -> {
                        paymentMode = 5
                        isPagoMovilAutomatedSelected = false
                        userPayCash = 0
                        setTotal(estimatedFareTotal)
                        binding.accept.isEnabled = true
                        adapter.selectPosition(index)
                    }

                    else -> {
                        // Partial balance, for example wallet 5 and fare 20. Multipayment is
                        // switched on for this option with a message quoting KM 15.00 still owed,
                        // and corporate is disabled. Accept waits for a second option, which then
                        // picks its multipayment code.
                        val message =
                            requireActivity().resources.getString(
                                R.string.text_msg_select_another_paymentmode_1,
                                "KM " + decimal(
                                    getDifference(estimatedFareTotal)
                                ),

                                )
                        val htmlSpanned: Spanned = Html.fromHtml(message)
                        adapter.enableMultipayment(index, htmlSpanned)
                        binding.accept.isEnabled = false
                        adapter.disableIndex(5)
                    }
                }
            }
        // Corporate option. Its displayed balance is the corporate limit formatted with the
        // "##.00" pattern and parsed back, with any comma turned into a period first. A missing
        // limit becomes 0.0, is formatted as ".00" and parses back to 0.0.
        val corporatePayment =
            PaymentMethod(
                index = 5,
                name = resources.getString(R.string.text_corporate),
                balance = DecimalFormat("##.00").format(CurrentTrip.getInstance().corporateDetail?.corporateWalletLimit?: 0.0).replace(
                    ",",
                    "."
                ).toDouble(),
                icon = R.drawable.ic_corporate_pay_new,
                isOverdraft = currentTrip.corporateDetail?.isAllowOverdraft ?: false
            ) { index, state ->
                val amount: Double =
                    (CurrentTrip.getInstance().corporateDetail?.corporateWalletLimit?: 0.0)

                when {
                    // Handle unselection
                    state == OptionsStates.SELECTED -> {
                        adapter.selectPosition(index, state = OptionsStates.UNSELECTED)
                        binding.accept.isEnabled = false
                    }

                    else -> {
                        // total is set before any dialog, so it holds the IGTF total even if the
                        // dialog is dismissed without accepting.
                        setTotal(
                            getTotalWithIgtfCalculation(
                                estimatedFareTotal,
                                currentTrip.corporateIgtf
                            )
                        )
                        // The IGTF dialog appears only for a non-zero rate outside multipayment.
                        // Its accept runs the same balance check as the branch below.
                        if (currentTrip.corporateIgtf != 0.0 && !adapter.isMultiPaymentEnabled) {
                            val igtfMessage = resources.getString(
                                R.string.text_igtf_msg1,
                                AppUtils.formatPercent(currentTrip.corporateIgtf),
                                "%"
                            )
                            val amountToPay = getString(R.string.text_amount_to_pay)
                            // Formatted with the default locale, so the total just stored may
                            // appear with a decimal comma.
                            val formattedAmount = String.format("$ %.2f", getTotal())
                            val continueMsg = resources.getString(R.string.text_continue_or_next)
                            val dialog =
                                SimpleDialog(
                                    title = igtfMessage,
                                    subtitle = amountToPay,
                                    subtitle2 = formattedAmount,
                                    acceptMessage = continueMsg,
                                    acceptCallback = {
                                        if (amount < estimatedFareTotal &&
                                            (!currentTrip.corporateDetail.isAllowOverdraft || estimatedFareTotal > currentTrip.corporateDetail.corporateWallet)
                                        ) {
                                            adapter.selectPosition(
                                                index,
                                                error = getString(R.string.text_not_enough_balance),
                                                state = OptionsStates.ERROR
                                            )
                                            binding.accept.isEnabled = false
                                        } else {
                                            paymentMode = 10
                                            isPagoMovilAutomatedSelected = false
                                            userPayCash = 0
                                            binding.accept.isEnabled = true
                                            adapter.selectPosition(index)
                                        }
                                    })

                            dialog.show(childFragmentManager, null)
                        } else {
                            val insufficientBalance = amount < estimatedFareTotal

                            // Rejected only when the limit is below the fare and either overdraft
                            // is off or the fare exceeds corporateWallet. Limit 10, fare 15,
                            // overdraft on and corporateWallet 20 are accepted as code 10. The
                            // same inputs with corporateWallet 12 are rejected.
                            if (insufficientBalance &&
                                (!currentTrip.corporateDetail.isAllowOverdraft || estimatedFareTotal > currentTrip.corporateDetail.corporateWallet)
                            ) {
                                adapter.selectPosition(
                                    index,
                                    error = getString(R.string.text_not_enough_balance),
                                    state = OptionsStates.ERROR
                                )
                                binding.accept.isEnabled = false
                            } else {
                                paymentMode = 10
                                isPagoMovilAutomatedSelected = false
                                userPayCash = 0
                                binding.accept.isEnabled = true
                                adapter.selectPosition(index)
                            }
                        }
                    }
                }
            }

        // Card label shared by both card options. When enrollment is needed the chosen id comes
        // from preferences, otherwise from CurrentTrip. If no card matches, the last card in the
        // list is shown, and the label is empty when there are no cards.
        val description = if (allCreditCards.isNotEmpty()) {
            val selectedId =
                if (PaymentManager.needsEnrollment()) preferenceHelper.selectedCardId else currentTrip.selectedCard
            val selectedCard = allCreditCards.find { it.id == selectedId } ?: allCreditCards.last()
            val type = selectedCard.type.lowercase().toUpper()
            val lastFour = selectedCard.last4
            "$type ****$lastFour"
        } else {
            ""
        }

        // Luka card option, codes 11/12. The dialog shows amount, which in multipayment is only
        // the after-wallet part with IGTF. total is set from getTotalWithIgtfCalculation, which
        // includes the wallet part. Fare 20, wallet 5 and rate 3 give 15.45 shown and 20.45
        // stored.
        val lukaCardPayment = PaymentMethod(
            index = 4,
            name = getString(R.string.text_credit_card),
            icon = R.drawable.ic_card_pay,
            cardInfo = description
        ) { index, state ->
            val amount = if (adapter.isMultiPaymentEnabled) {
                getIgtfCalculation(
                    estimatedFareTotal - getWallet(),
                    currentTrip.lukaCardIgtf
                )
            } else {
                getTotalWithIgtfCalculationNew(currentTrip.lukaCardIgtf)
            }
            setTotal(
                getTotalWithIgtfCalculation(
                    estimatedFareTotal,
                    CurrentTrip.getInstance().lukaCardIgtf
                )
            )
            if (currentTrip.lukaCardIgtf != 0.0) {
                val description = resources.getString(
                    R.string.text_igtf_msg1,
                    AppUtils.formatPercent(currentTrip.lukaCardIgtf),
                    "%"
                )
                val subtitle = getString(R.string.text_amount_to_pay)
                val priceCurrency = String.format("$%.2f", amount)
                val continueMsg =
                    resources.getString(R.string.text_continue_or_next)

                val dialog = SimpleDialog(
                    title = description,
                    subtitle = subtitle,
                    subtitle2 = priceCurrency,
                    acceptMessage = continueMsg,
                    acceptCallback = {
                        isPagoMovilAutomatedSelected = false
                        userPayCash = 0
                        binding.accept.isEnabled = true
                        if (adapter.isMultiPaymentEnabled) {
                            paymentMode = 12
                            adapter.selectMultiPosition(index)
                        } else {
                            paymentMode = 11
                            adapter.selectPosition(index)
                        }
                    })
                dialog.show(childFragmentManager, null)
            } else {
                if (adapter.isMultiPaymentEnabled) {
                    paymentMode = 12
                    isPagoMovilAutomatedSelected = false
                    userPayCash = 0
                    binding.accept.isEnabled = true
                    adapter.selectMultiPosition(index)
                } else {
                    isPagoMovilAutomatedSelected = false
                    userPayCash = 0
                    paymentMode = 11
                    binding.accept.isEnabled = true
                    adapter.selectPosition(index)
                }
            }
        }

        // Yuno card option, codes 19/20, with the same split between shown amount and stored total
        // as the Luka option. The IGTF dialog is skipped when there are no cards, so the option is
        // selected at once and accept then leads to the registration prompt in
        // onClickAcceptButton.
        val yunoCardPayment = PaymentMethod(
            index = 4,
            name = getString(R.string.text_credit_card),
            icon = R.drawable.ic_card_pay,
            cardInfo = description
        ) { index, state ->
            // a card registered from here comes back to this option (onAddNewYunoCard reads position)
            this.position = index
            val amount = if (adapter.isMultiPaymentEnabled) {
                getIgtfCalculation(
                    estimatedFareTotal - getWallet(),
                    currentTrip.yunoIgtf
                )
            } else {
                getTotalWithIgtfCalculationNew(currentTrip.yunoIgtf)
            }
            setTotal(
                getTotalWithIgtfCalculation(
                    estimatedFareTotal,
                    currentTrip.yunoIgtf
                )
            )
            if (currentTrip.yunoIgtf != 0.0 && allCreditCards.isNotEmpty()) {
                val description = resources.getString(
                    R.string.text_igtf_msg1,
                    AppUtils.formatPercent(currentTrip.yunoIgtf),
                    "%"
                )
                val subtitle = getString(R.string.text_amount_to_pay)
                val priceCurrency = String.format("$%.2f", amount)
                val continueMsg =
                    resources.getString(R.string.text_continue_or_next)

                val dialog = SimpleDialog(
                    title = description,
                    subtitle = subtitle,
                    subtitle2 = priceCurrency,
                    acceptMessage = continueMsg,
                    acceptCallback = {
                        isPagoMovilAutomatedSelected = false
                        userPayCash = 0
                        binding.accept.isEnabled = true
                        if (adapter.isMultiPaymentEnabled) {
                            paymentMode = 20
                            adapter.selectMultiPosition(index)
                        } else {
                            paymentMode = 19
                            adapter.selectPosition(index)
                        }
                    })
                dialog.show(childFragmentManager, null)
            } else {
                if (adapter.isMultiPaymentEnabled) {
                    paymentMode = 20
                    isPagoMovilAutomatedSelected = false
                    userPayCash = 0
                    binding.accept.isEnabled = true
                    adapter.selectMultiPosition(index)
                } else {
                    isPagoMovilAutomatedSelected = false
                    userPayCash = 0
                    paymentMode = 19
                    binding.accept.isEnabled = true
                    adapter.selectPosition(index)
                }
            }
        }

        // Debit card, codes 17/18. No IGTF and no total here; onClickAcceptButton reads the
        // amounts from CurrentTrip after the bank list sheet.
        val debitCardPayment = PaymentMethod(
            index = 9,
            name = getString(R.string.text_debit_card),
            icon = R.drawable.ic_debit
        ) { index, state ->
            this.position = index
            if (adapter.isMultiPaymentEnabled) {
                paymentMode = 18
                isPagoMovilAutomatedSelected = false
                userPayCash = 0
                binding.accept.isEnabled = true
                adapter.selectMultiPosition(index)
            } else {
                paymentMode = 17
                isPagoMovilAutomatedSelected = false
                userPayCash = 0
                binding.accept.isEnabled = true
                adapter.selectPosition(index)
            }
        }
        // Zelle, codes 3/8, which onClickAcceptButton sends to the generic result. The total set
        // here, fare plus Zelle IGTF, is what that result carries.
        val mZellePayment =
            PaymentMethod(
                index = 8,
                name = resources.getString(R.string.text_zelle),
                icon = R.drawable.ic_zelle,
            ) { index, state ->
                setTotal(
                    getTotalWithIgtfCalculation(
                        estimatedFareTotal,
                        CurrentTrip.getInstance().zelleIgtf
                    )
                )
                if (currentTrip.zelleIgtf != 0.0) {
                    val description = resources.getString(
                        R.string.text_igtf_msg1,
                        AppUtils.formatPercent(currentTrip.zelleIgtf),
                        "%"
                    )
                    val subtitle = getString(R.string.text_amount_to_pay)
                    // This dialog shows total, which in multipayment includes the wallet part
                    // (20.45 for fare 20, wallet 5, rate 3). The card options show only the
                    // after-wallet amount instead.
                    val priceCurrency = String.format("$ %.2f", getTotal())
                    val continueMsg =
                        resources.getString(R.string.text_continue_or_next)

                    val dialog = SimpleDialog(
                        title = description,
                        subtitle = subtitle,
                        subtitle2 = priceCurrency,
                        acceptMessage = continueMsg,
                        acceptCallback = {
                            isPagoMovilAutomatedSelected = false
                            userPayCash = 0
                            binding.accept.isEnabled = true
                            if (adapter.isMultiPaymentEnabled) {
                                paymentMode = 8
                                adapter.selectMultiPosition(index)
                            } else {
                                paymentMode = 3
                                adapter.selectPosition(index)
                            }
                        })
                    dialog.show(childFragmentManager, null)
                } else {
                    if (adapter.isMultiPaymentEnabled) {
                        paymentMode = 8
                        isPagoMovilAutomatedSelected = false
                        userPayCash = 0
                        binding.accept.isEnabled = true
                        adapter.selectMultiPosition(index)
                    } else {
                        paymentMode = 3
                        isPagoMovilAutomatedSelected = false
                        userPayCash = 0
                        binding.accept.isEnabled = true
                        adapter.selectPosition(index)
                    }
                }
            }
        // Zelle Ubii, codes 13/14. Only the code and position are stored here; onClickAcceptButton
        // works out the amounts and IGTF from zelleUbiiIgtf.
        val mZelleUbiiPayment =
            PaymentMethod(
                index = 6,
                name = resources.getString(R.string.text_zelle),
                icon = R.drawable.ic_zelle,
            ) { index, state ->
                if (adapter.isMultiPaymentEnabled) {
                    paymentMode = 14
                    isPagoMovilAutomatedSelected = false
                    userPayCash = 0
                    this.position = index
                    binding.accept.isEnabled = true
                    adapter.selectMultiPosition(index)
                } else {
                    paymentMode = 13
                    isPagoMovilAutomatedSelected = false
                    userPayCash = 0
                    this.position = index
                    binding.accept.isEnabled = true
                    adapter.selectPosition(index)
                }
            }

        // Pago Movil, codes 4/9. Unlike most options it does not reset userPayCash or call
        // setTotal.
        val mPagoMoviPayment =
            PaymentMethod(
                index = 1,
                name = resources.getString(R.string.text_pago_movil),
                icon = R.drawable.ic_smartphone,
            ) { index, state ->
                this.position = index
                isPagoMovilAutomatedSelected = false
                binding.accept.isEnabled = true
                if (adapter.isMultiPaymentEnabled) {
                    paymentMode = 9
                    adapter.selectMultiPosition(index)
                } else {
                    paymentMode = 4
                    adapter.selectPosition(index)
                }
            }
        // Cash, codes 1/6. For shipments the choice is handed to WhosPayingDialog with a
        // CashSelectionHandler, and this callback selects nothing itself.
        val mCashPayment =
            PaymentMethod(
                index = 3,
                name = resources.getString(R.string.text_cash),
                icon = R.drawable.ic_new_cash,
            ) { index, state ->
                this.position = index
                if (viewModel.isShipment) {
                    // who pays (the sender 1, the receiver 0) is kept for the cash result
                    WhosPayingDialog(CashSelectionHandler(this, index)).show(childFragmentManager, null)
                    return@PaymentMethod
                }
                isPagoMovilAutomatedSelected = false
                binding.accept.isEnabled = true
                if (adapter.isMultiPaymentEnabled) {
                    paymentMode = 6
                    adapter.selectMultiPosition(index)
                } else {
                    paymentMode = 1
                    adapter.selectPosition(index)
                }
            }
        // POS, codes 15/16. total gets the POS IGTF amount up front, on the after-wallet part only
        // in multipayment. The option is marked at once, but paymentMode is set later: by
        // posResult after getNearByDrivers, or directly by setPosPaymentMode in change-payment
        // mode.
        val mPosPayment =
            PaymentMethod(
                index = 7,
                name = resources.getString(R.string.text_pos),
                icon = R.drawable.ic_pos,
            ) { index, state ->
                setTotal(
                    if (adapter.isMultiPaymentEnabled) {
                        getIgtfCalculation(
                            estimatedFareTotal - getWallet(),
                            currentTrip.posIgtf,
                        )
                    } else {
                        getTotalWithIgtfCalculationNew(currentTrip.posIgtf)
                    }
                )
                if (currentTrip.posIgtf != 0.0) {
                    val description = resources.getString(
                        R.string.text_posigtf_msg1,
                        AppUtils.formatPercent(currentTrip.posIgtf),
                        "%"
                    )
                    val subtitle = getString(R.string.text_amount_to_pay)
                    // Here total is only the after-wallet amount in multipayment, because setTotal
                    // above used getIgtfCalculation on fare minus wallet.
                    val priceCurrency = String.format("$%.2f", getTotal())
                    val continueMsg =
                        resources.getString(R.string.text_continue_or_next)

                    val dialog = SimpleDialog(
                        title = description,
                        subtitle = subtitle,
                        subtitle2 = priceCurrency,
                        acceptMessage = continueMsg,
                        acceptCallback = {
                            if (!isChangePaymentMode) {
                                AppUtils.showLoading(activity, "", false, null)
                                viewModel.getNearByDrivers(index)
                            } else {
                                setPosPaymentMode()
                            }

                            if (adapter.isMultiPaymentEnabled) {
                                adapter.selectMultiPosition(index)
                            } else {
                                adapter.selectPosition(index)
                            }
                        })
                    dialog.show(childFragmentManager, null)
                } else {
                    if (!isChangePaymentMode) {
                        AppUtils.showLoading(activity, "", false, null)
                        viewModel.getNearByDrivers(index)
                    } else {
                        setPosPaymentMode()
                    }

                    if (adapter.isMultiPaymentEnabled) {
                        adapter.selectMultiPosition(index)
                    } else {
                        adapter.selectPosition(index)
                    }
                }
            }

        // Instant debit, codes 21/22, flagged as new in the list. Its amounts are derived at
        // accept time.
        val instantDebit =
            PaymentMethod(
                index = 2,
                name = getString(R.string.instant_debit),
                icon = R.drawable.ic_instant_debit,
                isNew = true,
            ) { index, state ->
                this.position = index
                if (adapter.isMultiPaymentEnabled) {
                    paymentMode = 22
                    isPagoMovilAutomatedSelected = false
                    userPayCash = 0
                    binding.accept.isEnabled = true
                    adapter.selectMultiPosition(index)
                } else {
                    paymentMode = 21
                    isPagoMovilAutomatedSelected = false
                    userPayCash = 0
                    binding.accept.isEnabled = true
                    adapter.selectPosition(index)
                }
            }

        // Starting set. Zelle Ubii, Zelle, Pago Movil, instant debit and corporate are added below
        // only under their conditions, and the debit card is inserted after sorting.
        val listOfPaymentMethods =
            mutableListOf(
                walletPaymentMethod,
                mCashPayment, yunoCardPayment, lukaCardPayment, mPosPayment
            )

        // The wallet stays only when coming from the map, for trip types 6 and 3, or in
        // change-payment mode.
        if (!isFromMapFragment && tripType != 6 && tripType != 3 && !isChangePaymentMode) {
            listOfPaymentMethods.remove(walletPaymentMethod)
        }

        // Uses the view model's boolean corporateDetail, not the CurrentTrip object read by the
        // corporate option's callback.
        if (corporateDetail && !isHide) {
            listOfPaymentMethods.add(corporatePayment)
        }

        // Hidden mode without wallet payment drops wallet and cash. Hidden mode also skips
        // corporate and the four options added next.
        if (!isPaymentWallet && isHide) {
            listOfPaymentMethods.remove(walletPaymentMethod)
            listOfPaymentMethods.remove(mCashPayment)
        }


        if (!isHide) {
            listOfPaymentMethods.add(mZelleUbiiPayment)
            listOfPaymentMethods.add(mZellePayment)
            listOfPaymentMethods.add(mPagoMoviPayment)
            listOfPaymentMethods.add(instantDebit)
        }
        // index is the display order: wallet 0, Pago Movil 1, instant debit 2, cash 3, both
        // card options 4, corporate 5, Zelle Ubii 6, POS 7, Zelle 8. sortBy is stable, so the two
        // options with 4 keep their insertion order, Yuno before Luka.
        if (listOfPaymentMethods.size > 1) listOfPaymentMethods.sortBy { it.index }

        // The debit card option always follows the Luka card option
        listOfPaymentMethods.add(listOfPaymentMethods.indexOf(lukaCardPayment) + 1, debitCardPayment)


        // City filters: outside shipments an option is dropped when its isPaymentMode flag is 0,
        // and for shipments the isShipmentPaymentMode flags below decide instead. The Luka and
        // Yuno checks here have no shipment condition, so they apply to shipments too.
        if (listOfPaymentMethods.contains(walletPaymentMethod) && cityDetail.isPaymentModeWallet == 0 && !viewModel.isShipment) listOfPaymentMethods.remove(
            walletPaymentMethod
        )
        if (listOfPaymentMethods.contains(lukaCardPayment) && cityDetail.isPaymentModeLukaCard == 0) listOfPaymentMethods.remove(
            lukaCardPayment
        )
        if (listOfPaymentMethods.contains(yunoCardPayment) && cityDetail.isPaymentModeYuno == 0) listOfPaymentMethods.remove(
            yunoCardPayment
        )

        // Keep only one card payment implementation based on flag
        if (listOfPaymentMethods.contains(yunoCardPayment) && listOfPaymentMethods.contains(lukaCardPayment)) {
            // needsEnrollment keeps Yuno and drops Luka; otherwise Luka stays. At most one card
            // option survives, matching the card id source used for the label above.
            if (PaymentManager.needsEnrollment()) {
                listOfPaymentMethods.remove(lukaCardPayment)
            } else {
                listOfPaymentMethods.remove(yunoCardPayment)
            }
        }

        // Change-payment mode also drops debit card, Yuno and instant debit.
        if (isChangePaymentMode) {
            listOfPaymentMethods.remove(debitCardPayment)
            listOfPaymentMethods.remove(yunoCardPayment)
            listOfPaymentMethods.remove(instantDebit)
        }
        if (listOfPaymentMethods.contains(debitCardPayment) && cityDetail.isPaymentModeCredicard == 0 && !viewModel.isShipment) listOfPaymentMethods.remove(
            debitCardPayment
        )
        if (listOfPaymentMethods.contains(mZellePayment) && cityDetail.isPaymentModeZelle == 0 && !viewModel.isShipment) listOfPaymentMethods.remove(
            mZellePayment
        )
        if (listOfPaymentMethods.contains(mZelleUbiiPayment) && cityDetail.isPaymentModeZelleUbii == 0 && !viewModel.isShipment) listOfPaymentMethods.remove(
            mZelleUbiiPayment
        )
        if (listOfPaymentMethods.contains(mPagoMoviPayment) && cityDetail.isPaymentModePagoMovilAutomated == 0 && !viewModel.isShipment) listOfPaymentMethods.remove(
            mPagoMoviPayment
        )
        if (listOfPaymentMethods.contains(mCashPayment) && cityDetail.isPaymentModeCash == 0 && !viewModel.isShipment) listOfPaymentMethods.remove(
            mCashPayment
        )
        if (listOfPaymentMethods.contains(mPosPayment) && cityDetail.isPaymentModePos == 0 && !viewModel.isShipment) listOfPaymentMethods.remove(
            mPosPayment
        )
        if (listOfPaymentMethods.contains(instantDebit) && cityDetail.isPaymentModeInstantDebit == 0 && !viewModel.isShipment) listOfPaymentMethods.remove(
            instantDebit
        )
        if (listOfPaymentMethods.contains(walletPaymentMethod) && cityDetail.isShipmentPaymentModeWallet == 0 && viewModel.isShipment) listOfPaymentMethods.remove(
            walletPaymentMethod
        )
        if (listOfPaymentMethods.contains(lukaCardPayment) && cityDetail.isShipmentPaymentModeLukaCard == 0 && viewModel.isShipment) listOfPaymentMethods.remove(
            lukaCardPayment
        )
        if (listOfPaymentMethods.contains(yunoCardPayment) && cityDetail.isShipmentPaymentModeYuno == 0 && viewModel.isShipment) listOfPaymentMethods.remove(
            yunoCardPayment
        )
        if (listOfPaymentMethods.contains(debitCardPayment) && cityDetail.isShipmentPaymentModeCredicard == 0 && viewModel.isShipment) listOfPaymentMethods.remove(
            debitCardPayment
        )
        if (listOfPaymentMethods.contains(mZellePayment) && cityDetail.isShipmentPaymentModeZelle == 0 && viewModel.isShipment) listOfPaymentMethods.remove(
            mZellePayment
        )
        if (listOfPaymentMethods.contains(mZelleUbiiPayment) && cityDetail.isShipmentPaymentModeZelleUbii == 0 && viewModel.isShipment) listOfPaymentMethods.remove(
            mZelleUbiiPayment
        )
        if (listOfPaymentMethods.contains(mPagoMoviPayment) && cityDetail.isShipmentPaymentModePagoMovilAutomated == 0 && viewModel.isShipment) listOfPaymentMethods.remove(
            mPagoMoviPayment
        )
        if (listOfPaymentMethods.contains(mCashPayment) && cityDetail.isShipmentPaymentModeCash == 0 && viewModel.isShipment) listOfPaymentMethods.remove(
            mCashPayment
        )
        if (listOfPaymentMethods.contains(mPosPayment) && cityDetail.isShipmentPaymentModePos == 0 && viewModel.isShipment) listOfPaymentMethods.remove(
            mPosPayment
        )
        if (listOfPaymentMethods.contains(instantDebit) && cityDetail.isShipmentPaymentModeInstantDebit == 0 && viewModel.isShipment) listOfPaymentMethods.remove(
            instantDebit
        )

        // Scheduled trips keep at most wallet, cash, one card option, debit card and corporate,
        // whichever survived the filters above.
        if (isSchedule) {
            listOfPaymentMethods.remove(mZellePayment)
            listOfPaymentMethods.remove(mZelleUbiiPayment)
            listOfPaymentMethods.remove(mPosPayment)
            listOfPaymentMethods.remove(mPagoMoviPayment)
            listOfPaymentMethods.remove(instantDebit)
        }

        // Creating the adapter last makes it available to the option callbacks and IGTF helpers.
        // This fragment is passed as its listener.
        adapter = PaymentMethodsAdapter(listOfPaymentMethods, this)
        binding.optionList.adapter = adapter
    }

    /**
     * Only refreshes the accept label from the current paymentMode.
     */
    override fun onSelected(paymentMethod: PaymentMethod, index: Int) {
        updateButtonText()
    }

    // Formats the value with the given number of decimals
    fun decimal(value: Double, decimals: Int = 2): String {
        val format = "0." + "0".repeat(decimals)
        return DecimalFormat(format).format(value)
    }

    // Difference between the given fare and the stored wallet balance
    fun getDifference(estimatedFareTotal: Double): Double {
        // Subtracts through BigDecimal built from the decimal strings, so 0.3 minus 0.1 gives 0.2
        // instead of 0.19999999999999998. The wallet comes from PreferenceHelper, not from the
        // wallet field.
        return BigDecimal(estimatedFareTotal.toString())
            .subtract(BigDecimal(preferenceHelper.wallet.toDouble().toString()))
            .toString()
            .toDouble()
    }

    // Helper function to calculate IGTF
    fun getDifferenceWithIgtfCalculation(estimatedFareTotal: Double, calculationValue: Double? = 0.0): Double {
        // Shortfall plus IGTF on it; a null rate counts as 0. Fare 20, stored wallet 5 and rate 3
        // give 15 + 0.45 = 15.45.
        val diff = getDifference(estimatedFareTotal)
        val igtfCalculated = calculationValue ?: 0.0
        return diff + ((diff * igtfCalculated) / 100)
    }

    /**
     * Full amount including IGTF. In multipayment the rate applies only to the fare minus the
     * wallet field, and the result is PreferenceHelper's wallet plus that difference plus IGTF:
     * fare 20, wallet 5 and rate 3 give 5 + 15 + 0.45 = 20.45. Otherwise it is the
     * estimatedFareTotal property plus the rate on the argument, 20.6 for the same inputs.
     */
    fun getTotalWithIgtfCalculation(
        estimatedFareTotal: Double,
        calculationValue: Double? = 0.0
    ): Double {
        val bigDecimalWallet: BigDecimal = wallet.toString().toBigDecimal()
        val bigDecimalEst: BigDecimal = estimatedFareTotal.toString().toBigDecimal()
        val difference = if (adapter.isMultiPaymentEnabled)
            bigDecimalEst.subtract(bigDecimalWallet).toString().toDouble() else 0.0
        val igtfCalculated = calculationValue ?: 0.0
        val igtfUnit = if (adapter.isMultiPaymentEnabled)
            difference
        else
            estimatedFareTotal
        val newIgtfCalculation = (igtfUnit * igtfCalculated) / 100
        val netoAPagar = if (adapter.isMultiPaymentEnabled)
            preferenceHelper.wallet.toDouble() + difference
        else this.estimatedFareTotal
        return netoAPagar + newIgtfCalculation
    }

    /**
     * Adds the IGTF percentage to the given amount.
     */
    public fun getIgtfCalculation(est: Double, igtf: Double = 0.0) = igtf / 100 * est + est

    /**
     * Adds to ig the rate taken on the CurrentTrip after-wallet fare in multipayment, or on ig
     * itself otherwise. ig 100, after-wallet 60 and rate 3 give 101.8 or 103.
     */
    fun getTotalWithIgtfCalculationBs(ig: Double, calculationValue: Double? = 0.0): Double {
        val netoPagar = if (adapter.isMultiPaymentEnabled) CurrentTrip.getInstance().estimatedFareAfterWallet else 0.0
        val igtfUnit = if (adapter.isMultiPaymentEnabled)
            netoPagar
        else
            ig
        val newIgtfCalculation = (igtfUnit * (calculationValue
            ?: 0.0)) / 100
        return ig + newIgtfCalculation
    }

    /**
     * Reads only CurrentTrip: its total plus the rate on the after-wallet fare in multipayment, or
     * on the total otherwise. Total 20, after-wallet 15 and rate 3 give 20.45 or 20.6, and a null
     * rate gives the bare total.
     */
    fun getTotalWithIgtfCalculationNew(calculationValue: Double? = 0.0): Double {
        val igtfUnit = if (adapter.isMultiPaymentEnabled)
            CurrentTrip.getInstance().estimatedFareAfterWallet
        else
            CurrentTrip.getInstance().estimatedFareTotal
        val newIgtfCalculation = (igtfUnit * (calculationValue
            ?: 0.0)) / 100
        return CurrentTrip.getInstance().estimatedFareTotal + newIgtfCalculation
    }

    // Getters for Java compatibility
    fun getWallet() = wallet
    fun getTotal() = total
    // Setters for Java compatibility
    fun setTotal(total: Double) {
        this.total = total
    }

    fun setWallet(wallet: Double) {
        this.wallet = wallet
    }

    /**
     * The estimate observer uses the fragment lifecycle, so it can be registered before any view
     * exists. PaymentManager is initialized here, before onViewCreated calls needsEnrollment while
     * building the options.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTripEstimateObserver()
        PaymentManager.initialize(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PaymentDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onCreateView, reading binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The options are built before the wallet is read, so the wallet option starts with the
        // earlier field value. onResume, which runs afterwards, refreshes it.
        setUpPaymentMethods()
        Luka.setup(this)

        wallet = viewModel.getWalletAmount()

        // POS driver-check result from getNearByDrivers. Success selects code 15, or 16 through
        // setPosPaymentMode in multipayment, and failure marks the option with the POS error and
        // disables accept. This observer follows the view lifecycle.
        viewModel.posResult.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { result ->
                AppUtils.hideLoading()
                val index = result.position
                if (result.success) {
                    if (!adapter.isMultiPaymentEnabled) {
                        isPagoMovilAutomatedSelected = false
                        userPayCash = 0
                        binding.accept.isEnabled = true
                        paymentMode = 15
                        adapter.selectPosition(index)
                    } else {
                        setPosPaymentMode()
                        adapter.selectMultiPosition(index)
                    }
                } else {
                    if (adapter.isMultiPaymentEnabled) {
                        adapter.selectMultiPosition(
                            index,
                            state = OptionsStates.ERROR,
                            error = getString(R.string.msg_error_pos)
                        )
                        binding.accept.isEnabled = false
                    } else if (!result.success) {
                        adapter.selectPosition(
                            index,
                            state = OptionsStates.ERROR,
                            error = getString(R.string.msg_error_pos)
                        )
                        binding.accept.isEnabled = false
                    }
                }
            }
        }

        // Result of addCustomerCard. Success records the card as chosen on CurrentTrip and appends
        // it to the local list, so the Luka and Yuno empty checks pass. It then relabels the
        // option at result.position and refreshes the accept label.
        viewModel.cardSelectionResult.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { result ->
                when (result) {
                    is PaymentMethodViewModel.CardResult.Success -> {
                        AppUtils.hideLoading()
                        currentTrip.selectedCard = result.card.id.toString()
                        allCreditCards.add(result.card.toTDC())

                        val cardDescription =
                            result.card.type.lowercase().toUpper() +
                                    " ****" + result.card.last4

                        adapter.updateCardInfo(result.position, cardDescription)

                        updateButtonText()
                    }
                    is PaymentMethodViewModel.CardResult.Loading -> {
                        AppUtils.showLoading(requireContext(), "", false, null)
                    }
                    is PaymentMethodViewModel.CardResult.Error -> {
                        AppUtils.hideLoading()
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_add_card_fail),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }



        // Finishes without setting a result here.
        binding.back.setOnClickListener {
            requireActivity().finish()
        }
        binding.accept.setOnClickListener {
            // Any code other than -1 is routed, even one left from an option that was later
            // unselected. In that case the disabled button is what prevents the click.
            if (paymentMode != -1) {
                onClickAcceptButton(paymentMode)
            } else {
                val title = getString(R.string.msg_please_select_payment_mode)
                val positiveText = getString(R.string.text_accept)
                val dialog = SimpleDialog(
                    subtitle = title,
                    acceptMessage = positiveText,
                    iconSubtitle = R.drawable.ic_error,
                    acceptBkg = R.drawable.bkg_blue_rounded_ripple_30dp
                )
                dialog.show(childFragmentManager, null)
            }
        }
    }

    private fun updateButtonText() {
        Log.d("PaymentDialog", "updateButtonText $paymentMode")
        // Modes that finish the flow directly show "create trip"
        val buttonTextRes =
            when (paymentMode) {
                // For example, wallet-only 5, POS 15/16, Yuno 19/20 and corporate or Luka 10/11/12
                // get the create-trip label, while cash 1 or Pago Movil 4 get continue.
                0, 5, 7, 15, 16, 19, 20 -> {
                    R.string.text_create_trip
                }

                10, 11, 12 -> {
                    R.string.text_create_trip
                }

                else -> {
                    R.string.text_continue_or_next
                }
            }

        // Si es pago con tarjeta Yuno y no hay tarjetas registradas, mostramos "Registrar tarjeta"
        // De lo contrario, mostramos el texto basado en la selección.
        val finalButtonTextRes = if ((paymentMode == 19 || paymentMode == 20) && allCreditCards.isEmpty()) {
            R.string.text_register_card
        } else {
            buttonTextRes
        }

        binding.accept.setText(finalButtonTextRes)
    }

    /**
     * Callback invoked when a new Yuno card needs to be added.
     * Initiates the Yuno enrollment process to register a new card.
     *
     * @param position The position of the payment method in the list.
     */
    override fun onAddNewYunoCard(position: Int) {
        // Show loading indicator
        AppUtils.showLoading(
            requireContext(),
            resources.getString(R.string.msg_loading),
            false,
            null
        )

        // Get enrollment information from Yuno API
        PaymentManager.getEnrollment(object : PaymentManager.EnrollmentCallback {
            // Loading is hidden before either branch. Once the enrollment succeeds, the cards are
            // fetched again and the new one is shown on this option (YunoEnrollmentResultHandler).
            override fun onEnrollmentRetrieved(enrollment: EnrollmentSession) {
                AppUtils.hideLoading()

                // An enrollment session with an error only shows its error text. No enrollment
                // flow starts and the option stays as it was.
                if (enrollment.hasError()) {
                    Toast.makeText(
                        requireContext(),
                        enrollment.error,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Launch the enrollment flow
                    PaymentManager.launchEnrollment(
                        requireActivity(),
                        enrollment,
                        YunoEnrollmentResultHandler(this@PaymentDialog, position)
                    )
                }
            }
        })
    }

    // --- Implementation of the abstract method required by the Adapter interface ---
    override fun onAddNewCard(position: Int) {
        // Registration runs in the view model; its Loading, Success and Error results come back
        // through the cardSelectionResult observer.
        viewModel.addCustomerCard(position)
    }

    override fun onReloadWallet() {
        // Opens PaymentActivity with the map flag and a slide transition. When this screen comes
        // back, onResume refreshes the wallet.
        val intent = Intent(requireActivity(), PaymentActivity::class.java)
        intent.putExtra("is_from_map", isFromMapFragment)
        requireActivity().startActivity(intent)
        amplitudeHelper.eventHomeKmClickBtn(resources.getString(R.string.event_property_value_payment_method))
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK the returned data gets amount (total) and estTotal added and is forwarded
        // as this activity's result, ending the flow. RESULT_FIRST_USER shows a card error sheet.
        // Other result codes are ignored, and the dialog stays open.
        if (requestCode == 1007) {
            if (resultCode == Activity.RESULT_OK) {
                // data must be non-null for both handled results; the !! throws otherwise.
                data!!.putExtra("amount", total)
                data.putExtra("estTotal", estimatedFareTotal)
                requireActivity().setResult(resultCode, data)
                requireActivity().finish()
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                var message = data!!.getStringExtra("error")
                val title: String
                // An error text equal to "5066" is swapped for the retry-later message. Any other
                // text is shown as is, and a null text leaves only the title.
                if ("5066" == message) {
                    title = getString(R.string.text_error_credicard)
                    message = getString(R.string.text_retry_later)
                } else {
                    title = getString(R.string.text_error_credicard)
                }
                val errorDialog = SingleButtonDialog(this)
                errorDialog.setTitle(title)
                if (message != null) {
                    errorDialog.setMessageText(message)
                }
                errorDialog.setImage(BaseBindingBottomSheet.BottomSheetMessageType.Error)
                errorDialog.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh if setUpPaymentMethods has not yet run. Each resume, such as returning
        // from PaymentActivity, reloads the wallet from the view model into both the field and the
        // adapter.
        if (this::adapter.isInitialized) {
            wallet = viewModel.getWalletAmount()
            adapter.updateWallet(wallet)
        }
    }

}
