package com.jalnoria.eber.refactor.modules.digitalchange.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import app.ui.binding.FragmentDigitalChangeDialogBinding

import com.jalnoria.eber.refactor.utils.Event
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeDialogVM
import com.ridery.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DigitalChangeDialogFragment(val callback: (() -> Unit)? = null) :
    DialogFragment() {

    private var _binding: FragmentDigitalChangeDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!

    private var message: String? = null
    private var iconTop: Int = 0
    private var feeAmount = 0F
    private var buttonMessage: String? = ""
    private var needAddDocument: Boolean = false
    private val viewModel by activityViewModels<DigitalChangeDialogVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay: no icon, zero fee, hidden fee message and no
        // document step.
        arguments?.let {
            message = it.getString(MESSAGE)
            iconTop = it.getInt(ICON_TOP)
            feeAmount = it.getFloat(FEE_AMOUNT)
            buttonMessage = it.getString(BUTTON_MESSAGE)
            needAddDocument = it.getBoolean("needAddDocument")
        }
        // Re-created by the system (after a rotation or a process restore) through the
        // no-argument constructor: the caller's callback, which no Bundle holds, is gone, and OK
        // would navigate or post the event instead of the caller's action, so the sheet closes.
        if (savedInstanceState != null && arguments?.getBoolean(HAS_CALLBACK) == true) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDigitalChangeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = message
        // The fee is truncated, not rounded: 12.75 shows as "12".
        if (feeAmount > 0) {
            binding.tvMsg.text = getString(R.string.text_pago_movil_fee_msg, feeAmount.toInt().toString())
            binding.tvMsg.visibility = View.VISIBLE
        } else {
            binding.tvMsg.visibility = View.GONE
        }
        binding.btnOk.text = buttonMessage
        // Zero means no icon, so the title keeps its existing drawables.
        if (iconTop != 0) {
            binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconTop, 0, 0)
        }
        binding.btnOk.setOnClickListener {
            // invoke() returns Unit and never null, so a supplied callback fully replaces the
            // navigation or the event below.
            callback?.invoke() ?: run {
                if (needAddDocument) {
                    findNavController().navigate(
                        DigitalChangeDialogFragmentDirections.actionGoToIdentificationNumber()
                    )
                } else {
                    viewModel.pagoMovilChangeSelected.value = Event(true)
                }
            }
            // Runs after whichever action fired, so the dialog always closes on a tap.
            dismiss()
        }
    }

    companion object {
        const val MESSAGE = "message"
        const val ICON_TOP = "iconTop"
        const val BUTTON_MESSAGE = "buttonMessage"
        const val FEE_AMOUNT = "feeAmount"
        const val HAS_CALLBACK = "hasCallback"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param message Message to show in the dialog
         * @param iconTop resource id of the icon
         * @return A new instance of fragment DigitalChangeDialogFragment.
         */
        @JvmStatic
        fun newInstance(
            message: String? = null,
            iconTop: Int = 0,
            feeAmount: Float = 0.0F,
            buttonMessage: String = "",
            callback: (() -> Unit)? = null
        ) = DigitalChangeDialogFragment(callback).apply {
            arguments = bundleOf(MESSAGE to message, ICON_TOP to iconTop, FEE_AMOUNT to feeAmount, BUTTON_MESSAGE to buttonMessage, HAS_CALLBACK to (callback != null))
        }
    }
}
