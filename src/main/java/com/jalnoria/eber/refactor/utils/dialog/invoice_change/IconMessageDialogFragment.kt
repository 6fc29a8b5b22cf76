/*
 * Shows a bottom sheet with one icon and one message. Both come from the arguments bundle that
 * newInstance builds and that onCreate reads back, so they survive re-creation of the fragment.
 * The view is filled in onViewCreated from the fields that onCreate set.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.KilometersReceivedDialogBinding
import androidx.appcompat.content.res.AppCompatResources

class IconMessageDialogFragment : BottomSheetDialogFragment() {
    private var _binding: KilometersReceivedDialogBinding? = null
    private val binding get() = _binding!!

    private var icon: Int? = null
    private var text: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, icon stays null and onViewCreated throws at icon!!, so instances must
        // come from newInstance.
        arguments?.let {
            // getInt yields 0 when the key is absent.
            icon = it.getInt(ARG_ICON)
            text = it.getString(ARG_TEXT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = KilometersReceivedDialogBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgIcon.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                icon!!
            )
        )
        // A null text leaves the message empty.
        binding.messageText.text = text
    }

    companion object {
        private const val ARG_ICON = "icon"
        private const val ARG_TEXT = "text"

        @JvmStatic
        fun newInstance(icon: Int, text: String) =
            IconMessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ICON, icon)
                    putString(ARG_TEXT, text)
                }
            }
    }
}
