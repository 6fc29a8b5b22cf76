/*
 * Presents two change options and sends each tap either to a view model shared with the host
 * activity or to a navigation action. The "km in favor" option only posts an event. The "pago
 * movil" option goes to a fee confirmation dialog when the arguments mark a transaction fee.
 * Otherwise it posts an event or opens the identification-number step, depending on the view
 * model's needAddDocument flag.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.binding.ChangeSelectorFragmentBinding
import com.jalnoria.eber.refactor.utils.Event
import androidx.navigation.fragment.NavHostFragment

class ChangeSelectorFragment : Hilt_ChangeSelectorFragment() {
    private var _binding: ChangeSelectorFragmentBinding? = null
    /**
     * Non-null view only between onCreateView assigning _binding and its reset; reading it earlier
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so other fragments and the dialog observing this view model receive
     * the posted events.
     */
    private val viewModel: DigitalChangeDialogVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ChangeSelectorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key yields false or 0f from Bundle, but with no arguments at all these values
        // are null, and the click handler below requires them to be set.
        val isTransactionFee = arguments?.getBoolean("is_transaction_fee")
        val transactionFee = arguments?.getFloat("transaction_fee", 0f)
        val needAddDocument = arguments?.getBoolean("needAddDocument")
        binding.kmInFavor.setOnClickListener {
            viewModel.kmDigitalChangeSelected.value = Event(true)
        }

        binding.pagoMovil.setOnClickListener {
            // The fee path passes on the argument's needAddDocument, while the non-fee path below
            // checks the view model's flag instead.
            if (isTransactionFee!!) {
                NavHostFragment.findNavController(this).navigate(ChangeSelectorFragmentDirections.actionChangeSelectorFragmentToMobilePayConfirmationDialog(transactionFee!!, needAddDocument!!))
            } else {
                if (!viewModel.needAddDocument) {
                    viewModel.pagoMovilChangeSelected.value = Event(true)
                    return@setOnClickListener
                }
                NavHostFragment.findNavController(this).navigate(ChangeSelectorFragmentDirections.actionGoToIdentificationNumber())
            }
        }
    }
}
