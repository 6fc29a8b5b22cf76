/*
 * Shows a dialog that hosts a nested navigation graph for choosing how a trip's change is given,
 * and reports the choice through a listener. Constructor values are copied into an activity-scoped
 * view model, and one of two graphs is chosen by isMultipleDigitalChange and started with matching
 * arguments. The dialog then observes one-shot view model events. One choice shows a progress
 * dialog and fetches a wallet amount, and that result or an error ends the wait. The other choice
 * closes the dialog at once and passes the document type and number.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DigitalChangeSelectorBinding
import app.util.AppUtils

/*--------------------------------------------------------------------------------------------
This dialog is for digital change
---------------------------------------------------------------------------------------------*/
@AndroidEntryPoint
class DigitalChangeSelectorDialog(
    val tripId: String,
    val amount: Double,
    private val isTransactionFee: Boolean,
    private val transactionFee: Float,
    private val isMultipleDigitalChange: Boolean,
    private val needAddDocument: Boolean,
    val listener: DigitalChangeSelectorListener?=null,
    private val message1: String?=null,
    private val iconTop:Int=0,
    private val buttonMessage:String="",
) : Hilt_DigitalChangeSelectorDialog() {
    /**
     * For the system, which re-creates the sheet (after a rotation or a process restore) through a
     * no-argument constructor; the invoice's listener is gone then, so the sheet closes in onCreate.
     */
    constructor() : this("", 0.0, false, 0f, false, false)

    private var _binding: DigitalChangeSelectorBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so it outlives this dialog, and values written here stay
     * visible to anything else that gets the same activity-scoped instance.
     */
    private val viewModel: DigitalChangeDialogVM by activityViewModels()
    override fun getTheme(): Int = R.style.AppBottomSheetDialogTransparent

    companion object{
        /**
         * Key for the needAddDocument flag, put into every graph's start arguments whichever graph
         * is chosen.
         */
        const val NEED_ADD_DOCUMENT = "needAddDocument"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle is the only sign of re-creation here, and the constructor values are
        // then defaults, so nothing is shown.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DigitalChangeSelectorBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("DialogFragmentCallbacksDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before setGraph, so screens of the graph that read the shared view model already see
        // this trip's values.
        viewModel.tripId = tripId
        viewModel.amount = amount
        viewModel.isMultipleDigitalChange = isMultipleDigitalChange
        viewModel.needAddDocument = needAddDocument

        val args = Bundle()
        // The two graphs expect different argument keys. For example, a transactionFee of 1.5 goes
        // under "transaction_fee" in the multiple case and under "feeAmount" otherwise.
        if (viewModel.isMultipleDigitalChange) {
            args.putBoolean("is_transaction_fee", isTransactionFee)
            args.putFloat("transaction_fee", transactionFee)
        }else{
            args.putString("message",message1)
            args.putInt("iconTop",iconTop)
            args.putFloat("feeAmount",transactionFee)
            args.putString("buttonMessage",buttonMessage)
        }
        args.putBoolean(NEED_ADD_DOCUMENT, needAddDocument)
        // Looked up in childFragmentManager because the host sits inside this dialog's own layout;
        // the cast fails if fragment_container is not a NavHostFragment.
        val navHostFragment = childFragmentManager
            .findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = navHostFragment.navController
        val destination = if (viewModel.isMultipleDigitalChange) {
            R.navigation.invoice_change_graph
        } else {
            R.navigation.mobile_payment_change_graph
        }
        // The args bundle becomes the start destination's arguments.
        navController.setGraph(destination, args)

        viewModel.kmDigitalChangeSelected.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                // Stays visible until an error state or the wallet result hides it.
                AppUtils.showProgressDialog(requireContext(), "", false, null)
                viewModel.getDigitalChangeInWallet()
            }
        }
        viewModel.pagoMovilChangeSelected.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                dismiss()
                // Document type and number are read from the view model at the moment the event
                // fires.
                listener?.getChangeOnPagoMovil(viewModel.documentType,viewModel.documentNumber)
            }

        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // contentIfNotHandled returns each event once, so a re-observed LiveData does not
            // repeat an error; states other than the two error kinds are ignored.
            when (val unHandled = it.contentIfNotHandled) {
                is DigitalChangeDialogVM.UiState.ErrorCode -> {
                    AppUtils.hideProgressDialog()
                    AppUtils.showErrorCode(unHandled.code, requireContext())
                }
                is DigitalChangeDialogVM.UiState.ErrorMsg -> {
                    AppUtils.hideProgressDialog()
                    AppUtils.showErrorMessage(unHandled.msg, requireContext())
                }
                else -> Unit
            }
        }
        viewModel.digitalChangeInWallet.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { digitalChangeInWallet ->
                AppUtils.hideProgressDialog()
                dismiss()
                // The listener is called only after dismiss, and it may be null, in which case the
                // result is dropped.
                listener?.getChangeOnKmInFavor(digitalChangeInWallet)
            }
        }
    }
}
