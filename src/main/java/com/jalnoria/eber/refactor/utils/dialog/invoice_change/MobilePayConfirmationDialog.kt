/*
 * Screen that shows the payment fee and lets the user go back or accept. On accept, it either
 * navigates to the identification-number step or publishes a selection through a view model scoped
 * to the activity. The binding is created in onCreateView and read in onViewCreated, so that order
 * is required.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.MobilePayConfirmationBinding
import com.jalnoria.eber.refactor.utils.Event
import com.ridery.R

class MobilePayConfirmationDialog : Hilt_MobilePayConfirmationDialog() {

    private var _binding: MobilePayConfirmationBinding? = null
    /**
     * Throws if read while _binding is null, which is the case before onCreateView has run.
     */
    private val binding get() = _binding!!
    private val args: MobilePayConfirmationDialogArgs by navArgs()
    /**
     * Scoped to the host activity, so other screens in that activity share this instance and can
     * read what the accept button sets.
     */
    private val viewModel: DigitalChangeDialogVM by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MobilePayConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // toInt truncates the fee, so 12.9 is shown as "12".
            titleText.text = getString(
                R.string.text_pago_movil_fee_msg,
                args.transactionFee.toInt().toString()
            )
            goBackButton.setOnClickListener {
                findNavController().popBackStack()
            }
            acceptButton.setOnClickListener {
                // When a document is still needed, accepting only moves on to the identification
                // step. The selection is not published on that path.
                if (args.needAddDocument) {
                    findNavController().navigate(MobilePayConfirmationDialogDirections.actionGoToIdentificationNumber())
                } else {
                    viewModel.pagoMovilChangeSelected.value = Event(true)
                }
            }
        }
    }

}
