/*
 * Shows a bottom sheet with an icon, a message, an accept button and an optional cancel button.
 * All of these come from constructor arguments rather than the fragment arguments bundle.
 * onCreateView inflates the binding, and onViewCreated then copies the constructor values into it
 * and wires up the buttons. Each button runs its callback, if one was given, and then dismisses
 * the sheet. The cancelable flag controls both whether the system can dismiss the sheet and
 * whether the divider is shown.
 */
package com.jalnoria.eber.refactor.modules.pos_bancamiga

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PosMessageDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A simple [Fragment] subclass.
 * Use the [PosMessageDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PosMessageDialogFragment(
    private val cancelable: Boolean = false,
    val icon: Int = 0,
    val message: String = "",
    private val acceptMessage: String = "",
    private val cancelMessage: String = "",
    private val acceptCallback: (() -> Unit)? = null,
    private val cancelCallback: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    /**
     * Nullable backing field so the non-null binding getter below can assert it has been set.
     */
    private var _binding: PosMessageDialogBinding? = null

    // Only valid once onCreateView has run.
    private val binding get() = _binding!!
    /**
     * Filled from the arguments bundle in onCreate, which only newInstance populates.
     */
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built straight from the constructor, so both
        // params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Re-created by the system (after a rotation or a process restore) through the
        // no-argument constructor: the caller's texts, cancelable flag and callbacks are gone, so
        // the sheet closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = PosMessageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With false, back presses and taps outside leave the sheet open, so only the two buttons
        // close it.
        isCancelable = cancelable
        // With the default icon of 0, setImageResource leaves the image empty.
        binding.topImage.setImageResource(icon)
        binding.messageText.text = message
        binding.acceptButton.text = acceptMessage
        binding.cancelButton.text = cancelMessage
        if (cancelable) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
        // An empty cancelMessage (the default) hides the cancel button. Any non-empty label shows
        // it, even without a cancelCallback, and then tapping it only dismisses.
        if (cancelMessage.isEmpty()){
            binding.cancelButton.visibility = View.GONE
        }else{
            binding.cancelButton.visibility = View.VISIBLE
        }
        // The callback runs before dismiss, so it executes while the fragment is still attached.
        binding.acceptButton.setOnClickListener {
            acceptCallback?.invoke()
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            cancelCallback?.invoke()
            dismiss()
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(
            param1: String, param2: String
        ) = PosMessageDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
