/*
 * Shows a bottom sheet that only plays the raw loader resource as a GIF in its image view. The
 * view binding is assigned in onCreateView and read again in onViewCreated, which runs after it,
 * so that callback order is what keeps requireBinding from failing.
 */
package com.jalnoria.eber.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProcessingPaymentSheetBinding
import app.util.GlideUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R

/**
 * A simple [BottomSheetDialogFragment] subclass.
 * Use the [LoaderDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class LoaderDialog : BottomSheetDialogFragment() {
    private var binding: ProcessingPaymentSheetBinding? = null

    private fun requireBinding(): ProcessingPaymentSheetBinding {
        // Throws a NullPointerException if called before onCreateView has assigned the binding.
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProcessingPaymentSheetBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideUtil.with(requireActivity())
            .asGif()
            .load(R.raw.loader)
            .into(requireBinding().loadingImage)
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoaderDialog {
            return LoaderDialog()
        }
    }
}
