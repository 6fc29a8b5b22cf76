/*
 * Shows a refund form pre-filled from the cancelled trip's bank transaction, takes a document type
 * and number, and sends a refund request through the view model. Results come back as UI states on
 * a flow that is collected for the lifetime of the view, and the status in a success response
 * picks one of three dialogs. A success leads home, wrong data leaves the form open for
 * correction, and a platform error offers either a retry or the wallet message, which also leads
 * home. cancelData must be assigned before the view is created, because onViewCreated and the
 * success branch both read it.
 */
package com.jalnoria.eber.refactor.modules.refund.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.listener.ToolbarListener
import app.ui.binding.DialogRefundBinding
import app.util.AppUtils
import app.util.LogUtil
import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.fragments.BaseBindingBottomSheet.BottomSheetMessageType
import com.jalnoria.eber.fragments.IconButtonDialog
import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.models.responsemodels.CancelDataResponse
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilData
import com.jalnoria.eber.refactor.modules.refund.presentation.RefundViewModel.RefundUiState
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint

class RefundFragment : Hilt_RefundFragment(), View.OnClickListener {
    private var _binding: DialogRefundBinding? = null
    /**
     * Throws IllegalStateException if it is read while _binding is null, that is, before
     * onCreateView has assigned it.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Must be set by the caller before onViewCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cancelData: CancelDataResponse

    private val viewModel: RefundViewModel by viewModels()

    private fun initCollector() {
        // Tying collection to the view's lifecycle scope cancels it when the view is destroyed;
        // onViewCreated launches it again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refundUiState.collect {
                when (it) {
                    is RefundUiState.Error -> {
                        AppUtils.showErrorToast(it.errorCode, context)
                        AppUtils.hideCustomProgressDialog()
                    }

                    is RefundUiState.Success -> {
                        // The dialogs call getString and use the host activity, so they are only
                        // built while the fragment is still attached.
                        if (isAdded) {
                            AppUtils.hideCustomProgressDialog()
                            // A null data or status, or any value other than 1 to 3, matches no
                            // branch, so the progress dialog closes and the form simply stays
                            // open.
                            when (it.refundPagoMovilResponse.data?.status) {
                                1 -> {
                                    // The amount comes from cancelData, not from the response, so
                                    // it is the same value shown in tvAmountBs.
                                    showRefundSuccessDialog(cancelData.bankTransaction.amount)
                                }

                                2 -> {
                                    showWrongDataDialog()
                                }

                                3 -> {
                                    showPlatformErrorDialog()
                                }

                            }
                        }
                    }

                    is RefundUiState.Exception -> {
                        // Exceptions are only logged; apart from the progress dialog closing, the
                        // user sees nothing.
                        AppUtils.hideCustomProgressDialog()
                        LogUtil.logThrowable(
                            "RefundFragment",
                            it.exception
                        )
                    }
                }
            }
        }
    }

    /**
     * Because the dialog is non-cancelable, its button is the only way to close it, and that
     * button also navigates home.
     */
    internal fun showRefundSuccessDialog(amount: String) {
        val dialog = SingleButtonDialog(drawerActivity).apply {
            setCancelable(false)
            setImage(BottomSheetMessageType.Success)
            setTitle(R.string.refund_success)
            setMessageText(
                getString(
                    R.string.refund_success_desc,
                    amount
                )
            )
            setButtonText(R.string.text_accept)
            setCloseListener {
                dismiss()
                drawerActivity.goToHomeActivity(false)
            }
        }
        dialog.show()
    }

    internal fun showWrongDataDialog() {
        val dialog = SingleButtonDialog(drawerActivity).apply {
            setCancelable(false)
            setImage(BottomSheetMessageType.Error)
            setTitle(R.string.refund_error)
            setContent(R.string.refund_error_desc)
            setButtonText(R.string.text_accept)
            setCloseListener {
                dismiss()
            }
        }
        dialog.show()
    }

    internal fun showPlatformErrorDialog(){
        val iconButtonDialog = IconButtonDialog(drawerActivity)
        iconButtonDialog.apply {
            setCancelable(false)
            setSecondaryImage(BottomSheetMessageType.Warning)
            setTitle(R.string.refund_warrning)
            setContent(R.string.refund_warrning)
            setPrimaryButtonText(R.string.text_re_try)
            setCancelButtonText(R.string.refund_to_km)
            setPrimaryListener {
                dismiss()
            }
            // The cancel button, labelled for the wallet refund, leads to the wallet message; the
            // primary (retry) one only dismisses, leaving the form open to send the request again.
            setCancelListener {
                dismiss()
                showWalletMessage()
            }
        }
        iconButtonDialog.show()
    }

    internal fun showWalletMessage(){
        // The shipment flag of the current trip chooses which wallet text is shown.
        val message = getString(
            if (drawerActivity.currentTrip.isShipment) {
                R.string.text_envios_cancel_trip
            } else {
                R.string.text_zelle_ubii_cancel_trip
            }
        )
        val walletDialog = SingleButtonDialog(this)
        walletDialog.setTitle(message)
        walletDialog.setButtonText(R.string.text_accept)
        walletDialog.setImage(BottomSheetMessageType.Warning)
        walletDialog.setCancelable(false)
        walletDialog.fillButtonWidth()
        walletDialog.applyButtonMargins()
        // The close listener only navigates home; leaving the screen is the only way out of this
        // dialog.
        walletDialog.setCloseListener {
            drawerActivity.goToHomeActivity(false)
        }
        walletDialog.show()
    }

    private var toolbarListener: ToolbarListener? = null
    /**
     * toolbarListener stays null unless the host is a MainDrawerActivity, and in that case
     * onCreate skips the toolbar update.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainDrawerActivity) {
            toolbarListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarListener?.updateToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager adds it to the container.
        _binding = DialogRefundBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        drawerActivity.dismissSearchingDialog()

        // Throws if the host has no support action bar.
        val actionBar = checkNotNull(drawerActivity.supportActionBar)
        actionBar.hide()
        // These are the document type choices; "V" is also the initial value of selectedItem.
        val items = listOf("V", "E")

        val adapter =
            ArrayAdapter(requireContext(), R.layout.item_spiner_view_small, items)

        binding.apply {
            ivBack.setOnClickListener {
                // The back arrow shows the wallet message instead of popping the fragment, so
                // going back also ends at the home screen.
                showWalletMessage()
            }
            tvAmountBs.setText("Bs. ${cancelData.bankTransaction.amount}")
            // A leading 0 is prepended to the stored phone number before it is displayed.
            tvPhone.setText("0${cancelData.bankTransaction.phone}")
            tvBank.setText(cancelData.bankTransaction.bank)
            // The click lambdas capture selectedItem, so the continue button reads whichever type
            // was picked last.
            var selectedItem = "V"
            actvType.setAdapter(adapter)
            // Passing false for filter stops the dropdown from narrowing its list to entries
            // matching "V".
            actvType.setText(selectedItem, false)
            actvType.setOnItemClickListener{ _, _, position, _ ->
                selectedItem = items[position]
            }
            // The button is enabled only at six or more characters: "12345" keeps it disabled,
            // while "123456" enables it.
            edtDocument.doOnTextChanged { _, _, _, _ ->
                // Habilitar el botón cuando se cumpla la condición
                btnContinue.isEnabled = (edtDocument.text?.length ?: 0) > 5
            }

            btnContinue.setOnClickListener {
                // Any open progress dialog is closed before a new one is shown; the collector
                // hides it again when a state arrives.
                AppUtils.hideCustomProgressDialog()
                AppUtils.showCustomProgressDialog(activity, "", false, null)
                viewModel.requestRefund(
                    RefundPagoMovilData(
                        tripId = cancelData.tripId,
                        documentType = selectedItem,
                        documentNumber = edtDocument.text.toString()
                    )
                )
            }
        }
        initCollector()
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }


}
