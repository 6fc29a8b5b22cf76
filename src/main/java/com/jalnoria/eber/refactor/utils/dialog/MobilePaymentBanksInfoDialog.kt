/*
 * Shows a bottom sheet from a generated view binding and wires its close button to dismiss it; the
 * binding is inflated and the listener set in onCreateView, before the view is returned.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.MobilePaymentBanksInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MobilePaymentBanksInfoDialog : BottomSheetDialogFragment() {

    private var _binding: MobilePaymentBanksInfoBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: MobilePaymentBanksInfoBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = MobilePaymentBanksInfoBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
