/*
 * Shows a bottom sheet whose support text, when tapped, opens WhatsApp through the openWhatsApp
 * extension on Context. It uses the same view-binding pattern and theme as the shipment warning
 * sheet.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R
import app.ui.binding.SupportDialogBinding
import app.util.PreferenceHelper
import app.util.openWhatsApp

class SupportDialog : BottomSheetDialogFragment() {
    private var _binding: SupportDialogBinding? = null
    /**
     * Throws if read outside the span between onCreateView and the view's destruction.
     */
    private val binding get() = _binding!!

    private val preferenceHelper: PreferenceHelper by lazy {
        PreferenceHelper.getInstance(requireContext())
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeNoPadding
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SupportDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The context is fetched when the tap happens rather than stored in a field.
        binding.supportText.setOnClickListener {
            requireContext().openWhatsApp()
        }
    }
}
