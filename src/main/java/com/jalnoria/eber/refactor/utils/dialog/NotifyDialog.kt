/*
 * Shows a bottom sheet whose accept text dismisses it. onCreateView inflates the generated
 * binding, and onViewCreated, which runs after it, wires the click, so the binding already exists
 * when the listener is set.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.NotifyDialogBinding
import app.util.PreferenceHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotifyDialog : BottomSheetDialogFragment() {

    private var _binding: NotifyDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: NotifyDialogBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _binding = NotifyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val preferenceHelper by lazy { PreferenceHelper.getInstance(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.acceptText.setOnClickListener { dismiss() }
    }
}
